package app.dao;

import androidx.room.RoomDatabase;

import com.telsaza.telsaza.models.db.UserRecordings;

import c4.f;
import y3.j_2;

public final class UserRecordingsDeleteAdapter extends j_2<UserRecordings> {

    public UserRecordingsDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String c() {
        // Only the id is bound, and rows are matched on it alone, so the entity's other fields
        // need not be current.
        return "DELETE FROM `UserRecordings` WHERE `id` = ?";
    }

    @Override
    public final void e(f statement, UserRecordings entity) {
        statement.y(1, entity.getId());
    }

}

/*
 * Deletes one user recording by matching its id through a reusable Room statement.
 */
package app.dao;

import androidx.room.RoomDatabase;

import com.telsaza.telsaza.models.db.UserRecordings;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class UserRecordingsDeleteAdapter extends EntityDeletionOrUpdateAdapter<UserRecordings> {

    public UserRecordingsDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Only the key appears in the WHERE, so the statement removes at most the one row whose id
        // matches.
        return "DELETE FROM `UserRecordings` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, UserRecordings entity) {
        // The model's id fills the single placeholder, and every other field is ignored.
        statement.bindLong(1, entity.getId());
    }

}

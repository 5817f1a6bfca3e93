package app.dao;

import androidx.room.RoomDatabase;

import com.telsaza.telsaza.models.db.UserRecordings;

import c4.f;
import y3.k_2;

/**
 * Builds the insert for UserRecordings. Binding positions 1 to 9 follow the column list in c().
 */
public final class UserRecordingsInsertAdapter extends k_2<UserRecordings> {

    public UserRecordingsInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String c() {
        // id is bound as given, with no nullif, so 0 is stored as 0. A constraint conflict aborts
        // with an error rather than overwriting.
        return "INSERT OR ABORT INTO `UserRecordings` (`id`,`conversationId`,`postTitle`,`recordingPath`,`conversationUrl`,`isMic`,`offlinePath`,`fullServerResponse`,`timeOrRecordingInMillis`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(f statement, UserRecordings entity) {
        statement.y(1, entity.getId());
        statement.y(2, entity.getConversationId());
        if (entity.getPostTitle() == null) {
            statement.W(3);
        } else {
            statement.m(3, entity.getPostTitle());
        }
        if (entity.getRecordingPath() == null) {
            statement.W(4);
        } else {
            statement.m(4, entity.getRecordingPath());
        }
        if (entity.getConversationUrl() == null) {
            statement.W(5);
        } else {
            statement.m(5, entity.getConversationUrl());
        }
        // isMic is stored as 1 or 0, which the readers turn back into a boolean.
        statement.y(6, entity.isMic() ? 1L : 0L);
        if (entity.getOfflinePath() == null) {
            statement.W(7);
        } else {
            statement.m(7, entity.getOfflinePath());
        }
        if (entity.getFullServerResponse() == null) {
            statement.W(8);
        } else {
            statement.m(8, entity.getFullServerResponse());
        }
        statement.y(9, entity.getTimeOrRecordingInMillis());
    }

}

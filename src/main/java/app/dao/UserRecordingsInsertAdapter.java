/*
 * Binds a user recording model to a reusable nine-column INSERT. Text fields become SQL NULL when
 * they are null, the microphone flag becomes 1 or 0, and the numeric fields are bound directly.
 */
package app.dao;

import androidx.room.RoomDatabase;

import com.telsaza.telsaza.models.db.UserRecordings;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

/**
 * Builds the insert for UserRecordings. Binding positions 1 to 9 follow the column list in createQuery().
 */
public final class UserRecordingsInsertAdapter extends EntityInsertionAdapter<UserRecordings> {

    public UserRecordingsInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes an insert with an existing id throw. There is no 0-to-NULL step, so an id
        // of 0 is stored as 0.
        return "INSERT OR ABORT INTO `UserRecordings` (`id`,`conversationId`,`postTitle`,`recordingPath`,`conversationUrl`,`isMic`,`offlinePath`,`fullServerResponse`,`timeOrRecordingInMillis`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, UserRecordings entity) {
        // The id and conversationId come from primitive getters, so these positions always get a
        // number and never NULL.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getConversationId());
        if (entity.getPostTitle() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getPostTitle());
        }
        if (entity.getRecordingPath() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getRecordingPath());
        }
        if (entity.getConversationUrl() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getConversationUrl());
        }
        // The boolean is stored as 1 or 0. The DAO reads any non-zero value back as true.
        statement.bindLong(6, entity.isMic() ? 1L : 0L);
        if (entity.getOfflinePath() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getOfflinePath());
        }
        if (entity.getFullServerResponse() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getFullServerResponse());
        }
        // The milliseconds are bound as a plain long, and the DAO reads them back unchanged with
        // getLong.
        statement.bindLong(9, entity.getTimeOrRecordingInMillis());
    }

}

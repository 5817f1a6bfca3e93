/*
 * Binds a notification model to an UPDATE that rewrites all nine columns of the row whose id
 * equals the model's id. Room compiles the statement once and reuses it. The DAO acquires it,
 * calls bind, executes it and then releases it.
 */
package app.dao;

import androidx.room.RoomDatabase;

import com.telsaza.telsaza.models.db.NotificationModel;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class NotificationUpdateAdapter extends EntityDeletionOrUpdateAdapter<NotificationModel> {

    public NotificationUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // There are ten placeholders: nine for the SET list and one for the WHERE. The id is set
        // to its own value, so the key is left unchanged. OR ABORT makes a constraint failure
        // throw.
        return "UPDATE OR ABORT `NotificationModel` SET `id` = ?,`dateTime` = ?,`message` = ?,`type` = ?,`categoryId` = ?,`postId` = ?,`questionId` = ?,`isRead` = ?,`url` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, NotificationModel entity) {
        // Positions 1 to 9 follow the SET list in order. Moving a column in the query without
        // moving its bind here puts values into the wrong fields.
        statement.bindLong(1, entity.getId());
        if (entity.getDateTime() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getDateTime());
        }
        if (entity.getMessage() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getMessage());
        }
        if (entity.getType() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getType());
        }
        if (entity.getCategoryId() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getCategoryId());
        }
        if (entity.getPostId() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getPostId());
        }
        if (entity.getQuestionId() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getQuestionId());
        }
        // The read flag is stored as 1 or 0, just as the insert adapter stores it.
        statement.bindLong(8, entity.isRead() ? 1L : 0L);
        if (entity.getUrl() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.getUrl());
        }
        // Position 10 feeds WHERE id = ?. For example, a model with id 42 rewrites only row 42,
        // and if there is no such row, nothing changes.
        statement.bindLong(10, entity.getId());
    }

}

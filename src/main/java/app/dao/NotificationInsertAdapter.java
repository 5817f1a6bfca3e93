/*
 * Binds a notification model to a nine-column INSERT that Room compiles once and reuses. Each call
 * to bind fills every position: strings are checked for null, and the read flag is stored as 1 or
 * 0.
 */
package app.dao;

import androidx.room.RoomDatabase;

import com.telsaza.telsaza.models.db.NotificationModel;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

/**
 * Builds the insert for NotificationModel. Binding positions 1 to 9 follow the column list in createQuery().
 */
public final class NotificationInsertAdapter extends EntityInsertionAdapter<NotificationModel> {

    public NotificationInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a second insert with an existing key throw. The id is bound as given, so
        // a model left at id 0 is stored with key 0.
        return "INSERT OR ABORT INTO `NotificationModel` (`id`,`dateTime`,`message`,`type`,`categoryId`,`postId`,`questionId`,`isRead`,`url`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, NotificationModel entity) {
        // The id always gets a value here, because the model's getter returns a primitive number
        // that has no null case.
        statement.bindLong(1, entity.getId());
        // Each nullable text field binds SQL NULL when it is null. bindString is never given null.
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
        // The boolean is stored as 1 or 0, and the DAO's reads turn any non-zero value back into
        // true.
        statement.bindLong(8, entity.isRead() ? 1L : 0L);
        if (entity.getUrl() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.getUrl());
        }
    }

}

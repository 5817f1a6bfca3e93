package app.dao;

import androidx.room.RoomDatabase;

import com.telsaza.telsaza.models.db.NotificationModel;

import c4.f;
import y3.k_2;

/**
 * Builds the insert for NotificationModel. Binding positions 1 to 9 follow the column list in c().
 */
public final class NotificationInsertAdapter extends k_2<NotificationModel> {

    public NotificationInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String c() {
        // id is bound as given, with no nullif, so 0 is stored as 0. OR ABORT raises an error on a
        // constraint conflict instead of replacing the row.
        return "INSERT OR ABORT INTO `NotificationModel` (`id`,`dateTime`,`message`,`type`,`categoryId`,`postId`,`questionId`,`isRead`,`url`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(f statement, NotificationModel entity) {
        statement.y(1, entity.getId());
        if (entity.getDateTime() == null) {
            statement.W(2);
        } else {
            statement.m(2, entity.getDateTime());
        }
        if (entity.getMessage() == null) {
            statement.W(3);
        } else {
            statement.m(3, entity.getMessage());
        }
        if (entity.getType() == null) {
            statement.W(4);
        } else {
            statement.m(4, entity.getType());
        }
        if (entity.getCategoryId() == null) {
            statement.W(5);
        } else {
            statement.m(5, entity.getCategoryId());
        }
        if (entity.getPostId() == null) {
            statement.W(6);
        } else {
            statement.m(6, entity.getPostId());
        }
        if (entity.getQuestionId() == null) {
            statement.W(7);
        } else {
            statement.m(7, entity.getQuestionId());
        }
        // isRead goes in as 1 or 0, which the readers turn back into a boolean.
        statement.y(8, entity.isRead() ? 1L : 0L);
        if (entity.getUrl() == null) {
            statement.W(9);
        } else {
            statement.m(9, entity.getUrl());
        }
    }

}

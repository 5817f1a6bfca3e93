package app.dao;

import androidx.room.RoomDatabase;

import com.telsaza.telsaza.models.db.NotificationModel;

import c4.f;
import y3.j_2;

/**
 * Builds the full-row update for NotificationModel. Every column is rewritten from the entity,
 * including ones the caller did not change.
 */
public final class NotificationUpdateAdapter extends j_2<NotificationModel> {

    public NotificationUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String c() {
        // There are ten placeholders: 1 to 9 set the columns, and 10 picks the row in WHERE.
        return "UPDATE OR ABORT `NotificationModel` SET `id` = ?,`dateTime` = ?,`message` = ?,`type` = ?,`categoryId` = ?,`postId` = ?,`questionId` = ?,`isRead` = ?,`url` = ? WHERE `id` = ?";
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
        statement.y(8, entity.isRead() ? 1L : 0L);
        if (entity.getUrl() == null) {
            statement.W(9);
        } else {
            statement.m(9, entity.getUrl());
        }
        // Position 10 repeats the id from position 1, so the row keeps its id. An entity whose id
        // matches no row updates nothing and raises no error.
        statement.y(10, entity.getId());
    }

}

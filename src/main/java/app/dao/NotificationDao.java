package app.dao;

import com.telsaza.telsaza.models.db.NotificationModel;

import java.util.List;

import vg.e_2;
import zg.c_2;

public interface NotificationDao {
    Object getAll(c_2<? super List<? extends NotificationModel>> continuation);

    /**
     * Ordered by the text of dateTime, not by a parsed time.
     */
    Object getAllSortedByDate(c_2<? super List<? extends NotificationModel>> continuation);


    Object update(NotificationModel notificationModel, c_2<? super e_2> continuation);

    Object insert(NotificationModel notificationModel, c_2<? super e_2> continuation);

    /**
     * Completes with null when no notification has that id.
     */
    Object getById(long notificationId, c_2<? super NotificationModel> continuation);

}

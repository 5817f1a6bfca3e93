package app.dao;

import com.telsaza.telsaza.models.db.UserRecordings;

import java.util.List;

import vg.e_2;
import zg.c_2;

public interface UserRecordingsDao {
    Object getAll(c_2<? super List<? extends UserRecordings>> continuation);

    /**
     * Completes with null when no recording has the given id.
     */
    Object getById(long id, c_2<? super UserRecordings> continuation);

    Object insert(UserRecordings userRecordings, c_2<? super e_2> continuation);

    /**
     * Matches the row by id alone and ignores every other field.
     */
    Object delete(UserRecordings userRecordings, c_2<? super e_2> continuation);
}

package app.dao;

import androidx.room.RoomDatabase;

import y3.x_2;

/**
 * Has no WHERE clause, so it removes every AudioFilesServerModel row.
 */
public final class DeleteAll extends x_2 {
    public DeleteAll(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM AudioFilesServerModel";
    }
}

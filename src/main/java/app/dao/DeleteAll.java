/*
 * Shared Room statement that deletes every audio file row; callers acquire, execute and then
 * release it.
 */
package app.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteAll extends SharedSQLiteStatement {
    public DeleteAll(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM AudioFilesServerModel";
    }
}

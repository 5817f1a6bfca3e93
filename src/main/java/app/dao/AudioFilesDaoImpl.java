/*
 * Stores, clears and looks up audio file records in one SQLite table through Room. insert binds a
 * model into a parameterized INSERT through the insertion adapter. deleteAll empties the table
 * through one shared DELETE statement. getById maps at most one row back into a model, turning the
 * stored millisecond count into a Date. Each operation hands a Callable and the caller's
 * Continuation to CoroutinesRoom.execute, so callers suspend until it finishes. The two writes
 * also begin, mark and end their own transaction on the single RoomDatabase given to the
 * constructor, so a failed statement leaves the table unchanged.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;

import com.telsaza.telsaza.models.db.AudioFilesServerModel;

import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.sqlite.db.SupportSQLiteStatement;
import converter.DateConverter;
import kotlin.Unit;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import kotlin.coroutines.Continuation;

public final class AudioFilesDaoImpl implements AudioFilesDao {
    /**
     * All three operations use this one database: the writes open transactions on it and getById
     * queries it directly.
     */
    public final RoomDatabase database;

    /**
     * Built once in the constructor and reused for every insert; Room acquires, binds and releases
     * its compiled statement on each insert call.
     */
    public final EntityInsertionAdapter<AudioFilesServerModel> __insertionAdapterOfAudioFilesServerModel;

    /**
     * One compiled DELETE shared across calls; each acquire must be matched by a release, as
     * deleteAll does in its finally block.
     */
    public final DeleteAll __preparedStmtOfDeleteAll;

    public final DateConverter __dateConverter = new DateConverter();

    public AudioFilesDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.__insertionAdapterOfAudioFilesServerModel = new EntityInsertionAdapter<AudioFilesServerModel>(database) {
            @Override
            public final String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, which for an integer primary key
                // lets SQLite choose the key; an id of 7 is stored as 7. OR ABORT makes a
                // duplicate key throw instead of replacing the row.
                return "INSERT OR ABORT INTO `AudioFilesServerModel` (`id`,`url`,`offlinePath`,`lastModified`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement,
                                 final AudioFilesServerModel entity) {
                // Binding positions follow the column list in createQuery(): 1 id, 2 url, 3 offlinePath, 4
                // lastModified. Reordering either side shifts values into the wrong columns.
                statement.bindLong(1, entity.getId());
                // Each nullable string column gets an explicit bindNull, because bindString is
                // only called with a non-null value.
                if (entity.getUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUrl());
                }
                if (entity.getOfflinePath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getOfflinePath());
                }
                // lastModified is stored as epoch milliseconds
                final Long _tmp;
                final Date lastModified = entity.getLastModified();
                if (lastModified == null) {
                    _tmp = null;
                } else {
                    _tmp = lastModified.getTime();
                }
                // The Long holds the converted Date, so a missing Date becomes SQL NULL; a Date
                // 1000 ms after the epoch is stored as 1000.
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAll = new DeleteAll(database);
    }

    @Override
    public final Object insert(final AudioFilesServerModel audio, final Continuation<? super Unit> continuation) {
        // The returned Object follows Kotlin's suspend convention: it is either the result or a
        // suspension marker, with the Unit delivered later through continuation. The true argument
        // marks this work as a transaction.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // If the insert throws, for example on a duplicate id under OR ABORT, control
                    // skips setTransactionSuccessful and endTransaction rolls the insert back.
                    __insertionAdapterOfAudioFilesServerModel.insert(audio);
                    // This is reached only after a normal insert. Without it, endTransaction would
                    // discard the new row.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                // This runs before the try, so if it throws, neither database.endTransaction() nor
                // __preparedStmtOfDeleteAll.release runs.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                database.beginTransaction();
                try {
                    // The count of deleted rows is ignored, so an already empty table is no error
                    // and simply deletes zero rows.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // database.endTransaction() and then release(_stmt) run even when the delete throws.
                    database.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object getById(final int id, Continuation<? super AudioFilesServerModel> continuation) {
        // The query object comes from Room's pool and is sized for one argument, which matches the
        // single ? placeholder. It is returned to the pool by release() in the finally block below
        // and must not be used after that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from AudioFilesServerModel where id = ? LIMIT 1", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // The signal is handed to CoroutinesRoom.execute alongside the read. The false argument
        // marks this as a read that runs outside a transaction.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<AudioFilesServerModel>() {
            @Override
            public final AudioFilesServerModel call() throws Exception {
                final Cursor _cursor = database.query(_statement);
                try {
                    // Column indexes are looked up by name once per query. A missing column throws
                    // here, before any row is mapped.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfOfflinePath = CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePath");
                    final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
                    final AudioFilesServerModel _result;
                    // LIMIT 1 means at most one row comes back. If there is no row with that id,
                    // moveToFirst is false and the method returns null rather than throwing.
                    if (_cursor.moveToFirst()) {
                        _result = new AudioFilesServerModel();
                        final int _tmpId;
                        // The id is read as an int, matching this DAO's int parameter.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        _result.setUrl(_tmpUrl);
                        final String _tmpOfflinePath;
                        if (_cursor.isNull(_cursorIndexOfOfflinePath)) {
                            _tmpOfflinePath = null;
                        } else {
                            _tmpOfflinePath = _cursor.getString(_cursorIndexOfOfflinePath);
                        }
                        _result.setOfflinePath(_tmpOfflinePath);
                        final Date _tmpLastModified;
                        final Long _tmp;
                        // SQL NULL becomes a null Date. Otherwise the stored milliseconds are
                        // wrapped unchanged, so 1000 reads back as new Date(1000).
                        if (_cursor.isNull(_cursorIndexOfLastModified)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfLastModified);
                        }
                        if (_tmp == null) {
                            _tmpLastModified = null;
                        } else {
                            _tmpLastModified = new Date(_tmp);
                        }
                        _result.setLastModified(_tmpLastModified);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and release() is called on the statement even when mapping
                    // the row throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}

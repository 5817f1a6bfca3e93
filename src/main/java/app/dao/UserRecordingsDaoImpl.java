/*
 * Keeps user recording records in one SQLite table through Room. insert binds a model through a
 * nine-column INSERT adapter. delete removes a row by id through a delete adapter. getAll and
 * getById map the stored columns back into models. Each operation is handed, with the caller's
 * Continuation, to CoroutinesRoom.execute, so callers suspend until it finishes. The writes also
 * open and close their own transaction so that a failed statement is rolled back. The two read
 * methods repeat the same column-to-setter mapping, which must match the insert adapter's column
 * list.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;

import com.telsaza.telsaza.models.db.UserRecordings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import kotlin.coroutines.Continuation;

public final class UserRecordingsDaoImpl implements UserRecordingsDao {
    /**
     * Every operation runs against this database: the writes in transactions they manage
     * themselves, and the reads directly.
     */
    public final RoomDatabase database;

    /**
     * Binds the id as given, so a caller inserting a new recording sets the key itself.
     */
    public final UserRecordingsInsertAdapter __insertionAdapterOfUserRecordings;

    /**
     * Its statement matches on id alone, so only the model's id decides which row is removed.
     */
    public final UserRecordingsDeleteAdapter __deletionAdapterOfUserRecordings;

    public UserRecordingsDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.__insertionAdapterOfUserRecordings = new UserRecordingsInsertAdapter(database);
        this.__deletionAdapterOfUserRecordings = new UserRecordingsDeleteAdapter(database);
        new AtomicBoolean(false);
    }

    @Override
    public final Object insert(final UserRecordings userRecordings, final Continuation<? super Unit> continuation) {
        // The true argument marks the work as a transaction. The returned Object is either Unit or
        // Kotlin's suspension marker.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // A duplicate id makes OR ABORT throw here. setTransactionSuccessful is then
                    // skipped, and endTransaction rolls back.
                    __insertionAdapterOfUserRecordings.insert(userRecordings);
                    // This is reached only after a normal insert. Without it, the new row would be
                    // discarded when the transaction ends.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object delete(final UserRecordings userRecordings, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // adapter.release(_stmt) runs in the inner finally, before endTransaction(), whether or
                    // not the delete throws.
                    final UserRecordingsDeleteAdapter adapter = __deletionAdapterOfUserRecordings;
                    // The compiled DELETE is checked out here and must be returned through
                    // release, which the finally block below does.
                    final SupportSQLiteStatement _stmt = adapter.acquire();
                    try {
                        // Only the id is bound. A model carrying stale paths or titles still
                        // deletes the row with its id.
                        adapter.bind(_stmt, userRecordings);
                        // The count of deleted rows is ignored, so deleting a recording that no
                        // longer exists finishes with zero rows removed and no error.
                        _stmt.executeUpdateDelete();
                    } finally {
                        adapter.release(_stmt);
                    }
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getAll(final Continuation<? super List<? extends UserRecordings>> continuation) {
        // The highest id comes first, so rows with ids 1, 3 and 2 come back as 3, 2, 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM UserRecordings ORDER BY id DESC", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The false argument marks this as a read outside a transaction. The signal is handed to
        // execute along with the Callable.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<? extends UserRecordings>>() {
            @Override
            public final List<? extends UserRecordings> call() throws Exception {
                final Cursor _cursor = database.query(_statement);
                try {
                    // Column indexes are resolved once by name. A missing column throws before any
                    // row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
                    final int _cursorIndexOfPostTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "postTitle");
                    final int _cursorIndexOfRecordingPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingPath");
                    final int _cursorIndexOfConversationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationUrl");
                    final int _cursorIndexOfIsMic = CursorUtil.getColumnIndexOrThrow(_cursor, "isMic");
                    final int _cursorIndexOfOfflinePath = CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePath");
                    final int _cursorIndexOfFullServerResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "fullServerResponse");
                    final int _cursorIndexOfTimeOrRecordingInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOrRecordingInMillis");
                    // The list is pre-sized from the row count. An empty table gives an empty
                    // list, not null.
                    final List<UserRecordings> _result = new ArrayList<UserRecordings>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final UserRecordings _item;
                        _item = new UserRecordings();
                        final int _tmpId;
                        // The id and conversationId are read as ints, and the time as a long, with
                        // no isNull check, because the model holds primitives for these.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final int _tmpConversationId;
                        _tmpConversationId = _cursor.getInt(_cursorIndexOfConversationId);
                        _item.setConversationId(_tmpConversationId);
                        final String _tmpPostTitle;
                        if (_cursor.isNull(_cursorIndexOfPostTitle)) {
                            _tmpPostTitle = null;
                        } else {
                            _tmpPostTitle = _cursor.getString(_cursorIndexOfPostTitle);
                        }
                        _item.setPostTitle(_tmpPostTitle);
                        final String _tmpRecordingPath;
                        if (_cursor.isNull(_cursorIndexOfRecordingPath)) {
                            _tmpRecordingPath = null;
                        } else {
                            _tmpRecordingPath = _cursor.getString(_cursorIndexOfRecordingPath);
                        }
                        _item.setRecordingPath(_tmpRecordingPath);
                        final String _tmpConversationUrl;
                        if (_cursor.isNull(_cursorIndexOfConversationUrl)) {
                            _tmpConversationUrl = null;
                        } else {
                            _tmpConversationUrl = _cursor.getString(_cursorIndexOfConversationUrl);
                        }
                        _item.setConversationUrl(_tmpConversationUrl);
                        final boolean _tmpIsMic;
                        final int _tmp;
                        // isMic is stored as an integer, and any non-zero value reads as true.
                        _tmp = _cursor.getInt(_cursorIndexOfIsMic);
                        _tmpIsMic = _tmp != 0;
                        _item.setMic(_tmpIsMic);
                        final String _tmpOfflinePath;
                        if (_cursor.isNull(_cursorIndexOfOfflinePath)) {
                            _tmpOfflinePath = null;
                        } else {
                            _tmpOfflinePath = _cursor.getString(_cursorIndexOfOfflinePath);
                        }
                        _item.setOfflinePath(_tmpOfflinePath);
                        final String _tmpFullServerResponse;
                        if (_cursor.isNull(_cursorIndexOfFullServerResponse)) {
                            _tmpFullServerResponse = null;
                        } else {
                            _tmpFullServerResponse = _cursor.getString(_cursorIndexOfFullServerResponse);
                        }
                        _item.setFullServerResponse(_tmpFullServerResponse);
                        final long _tmpTimeOrRecordingInMillis;
                        // The millisecond value is copied as a raw long with no conversion to a
                        // date type.
                        _tmpTimeOrRecordingInMillis = _cursor.getLong(_cursorIndexOfTimeOrRecordingInMillis);
                        _item.setTimeOrRecordingInMillis(_tmpTimeOrRecordingInMillis);
                        _result.add(_item);
                    }
                    // The caller owns the list. The cursor and the pooled query are freed in the
                    // finally block whether or not mapping throws.
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getById(final long id, final Continuation<? super UserRecordings> continuation) {
        // One argument and LIMIT 1, so at most one row is mapped.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from UserRecordings where id = ? LIMIT 1", 1);
        int _argIndex = 1;
        // The long id is bound at position 1, the only placeholder in the query.
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<UserRecordings>() {
            @Override
            public final UserRecordings call() throws Exception {
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
                    final int _cursorIndexOfPostTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "postTitle");
                    final int _cursorIndexOfRecordingPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingPath");
                    final int _cursorIndexOfConversationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationUrl");
                    final int _cursorIndexOfIsMic = CursorUtil.getColumnIndexOrThrow(_cursor, "isMic");
                    final int _cursorIndexOfOfflinePath = CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePath");
                    final int _cursorIndexOfFullServerResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "fullServerResponse");
                    final int _cursorIndexOfTimeOrRecordingInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOrRecordingInMillis");
                    final UserRecordings _result;
                    // When no row has that id, moveToFirst is false and the result stays null.
                    if (_cursor.moveToFirst()) {
                        _result = new UserRecordings();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final int _tmpConversationId;
                        _tmpConversationId = _cursor.getInt(_cursorIndexOfConversationId);
                        _result.setConversationId(_tmpConversationId);
                        final String _tmpPostTitle;
                        if (_cursor.isNull(_cursorIndexOfPostTitle)) {
                            _tmpPostTitle = null;
                        } else {
                            _tmpPostTitle = _cursor.getString(_cursorIndexOfPostTitle);
                        }
                        _result.setPostTitle(_tmpPostTitle);
                        final String _tmpRecordingPath;
                        if (_cursor.isNull(_cursorIndexOfRecordingPath)) {
                            _tmpRecordingPath = null;
                        } else {
                            _tmpRecordingPath = _cursor.getString(_cursorIndexOfRecordingPath);
                        }
                        _result.setRecordingPath(_tmpRecordingPath);
                        final String _tmpConversationUrl;
                        if (_cursor.isNull(_cursorIndexOfConversationUrl)) {
                            _tmpConversationUrl = null;
                        } else {
                            _tmpConversationUrl = _cursor.getString(_cursorIndexOfConversationUrl);
                        }
                        _result.setConversationUrl(_tmpConversationUrl);
                        final boolean _tmpIsMic;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsMic);
                        // Non-zero means the microphone flag is set, matching the 1 or 0 the
                        // insert adapter writes.
                        _tmpIsMic = _tmp != 0;
                        _result.setMic(_tmpIsMic);
                        final String _tmpOfflinePath;
                        if (_cursor.isNull(_cursorIndexOfOfflinePath)) {
                            _tmpOfflinePath = null;
                        } else {
                            _tmpOfflinePath = _cursor.getString(_cursorIndexOfOfflinePath);
                        }
                        _result.setOfflinePath(_tmpOfflinePath);
                        final String _tmpFullServerResponse;
                        if (_cursor.isNull(_cursorIndexOfFullServerResponse)) {
                            _tmpFullServerResponse = null;
                        } else {
                            _tmpFullServerResponse = _cursor.getString(_cursorIndexOfFullServerResponse);
                        }
                        _result.setFullServerResponse(_tmpFullServerResponse);
                        final long _tmpTimeOrRecordingInMillis;
                        _tmpTimeOrRecordingInMillis = _cursor.getLong(_cursorIndexOfTimeOrRecordingInMillis);
                        _result.setTimeOrRecordingInMillis(_tmpTimeOrRecordingInMillis);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and release() is called even when mapping throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}

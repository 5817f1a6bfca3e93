/*
 * Reads and writes notification records in one SQLite table through Room. insert and update each
 * go through a dedicated adapter that binds a model's nine fields to a parameterized statement,
 * inside a transaction the Callable opens and closes itself. getAll, getAllSortedByDate and
 * getById run SELECTs and map every column of each row back into a new model, reading isRead as a
 * 0/1 integer. Every method passes its work and the caller's Continuation to
 * CoroutinesRoom.execute, so callers suspend until it completes. The three read methods repeat the
 * same column-to-setter mapping, so a column added to the table has to be read in each of them.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;

import com.telsaza.telsaza.models.db.NotificationModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import kotlin.coroutines.Continuation;

public final class NotificationDaoImpl implements NotificationDao {
    /**
     * Shared by all five operations: the two writes wrap their statement in a transaction on it,
     * and the three reads query it directly.
     */
    public final RoomDatabase database;

    /**
     * Binds the id exactly as given, with no 0-to-NULL step, so the caller supplies the key.
     */
    public final NotificationInsertAdapter __insertionAdapterOfNotificationModel;

    /**
     * Its UPDATE matches on the model's own id. A model whose id has no row changes nothing.
     */
    public final NotificationUpdateAdapter __updateAdapterOfNotificationModel;

    public NotificationDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.__insertionAdapterOfNotificationModel = new NotificationInsertAdapter(database);
        new AtomicBoolean(false);
        this.__updateAdapterOfNotificationModel = new NotificationUpdateAdapter(database);
    }

    @Override
    public final Object update(final NotificationModel notificationModel,
            final Continuation<? super Unit> continuation) {
        // The true argument marks this work as a transaction. The returned Object is either the
        // Unit result or Kotlin's suspension marker.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // adapter.release(_stmt) sits in an inner finally, so it runs before endTransaction()
                    // even when binding throws. setTransactionSuccessful() is then skipped.
                    final NotificationUpdateAdapter adapter = __updateAdapterOfNotificationModel;
                    // acquire hands out the adapter's compiled UPDATE. The matching release below
                    // must run before another caller can reuse it.
                    final SupportSQLiteStatement _stmt = adapter.acquire();
                    try {
                        adapter.bind(_stmt, notificationModel);
                        // The count of changed rows is not checked, so updating a notification
                        // that was never inserted finishes quietly with zero rows changed.
                        _stmt.executeUpdateDelete();
                    } finally {
                        adapter.release(_stmt);
                    }
                    // This is reached only when bind and execute both returned. Without it,
                    // endTransaction rolls the update back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insert(final NotificationModel notificationModel,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // EntityInsertionAdapter.insert acquires, binds, executes and releases its
                    // statement itself. If OR ABORT rejects a duplicate id, the exception skips
                    // setTransactionSuccessful and the transaction rolls back.
                    __insertionAdapterOfNotificationModel.insert(notificationModel);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getAll(final Continuation<? super List<? extends NotificationModel>> continuation) {
        // The query takes no arguments (count 0) and has no ORDER BY, so rows come back in
        // whatever order SQLite returns them.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM NotificationModel", 0);
        // The signal is handed to execute together with false, which marks the work as a read
        // outside a transaction.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<? extends NotificationModel>>() {
            @Override
            public final List<? extends NotificationModel> call() throws Exception {
                final Cursor _cursor = database.query(_statement);
                try {
                    // Each index is resolved by column name once, before the loop. A renamed or
                    // missing column throws here, not halfway through the rows.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
                    final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
                    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    // The list is pre-sized from the row count. An empty table yields an empty
                    // list, never null.
                    final List<NotificationModel> _result = new ArrayList<NotificationModel>(_cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits each row exactly
                    // once and ends when the rows run out.
                    while (_cursor.moveToNext()) {
                        final NotificationModel _item;
                        _item = new NotificationModel();
                        final long _tmpId;
                        // The id is read as a long to match the model's long id and getById's long
                        // parameter.
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpDateTime;
                        // String columns are checked with isNull first, so a SQL NULL reaches the
                        // model as Java null.
                        if (_cursor.isNull(_cursorIndexOfDateTime)) {
                            _tmpDateTime = null;
                        } else {
                            _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
                        }
                        _item.setDateTime(_tmpDateTime);
                        final String _tmpMessage;
                        if (_cursor.isNull(_cursorIndexOfMessage)) {
                            _tmpMessage = null;
                        } else {
                            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                        }
                        _item.setMessage(_tmpMessage);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final String _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        }
                        _item.setCategoryId(_tmpCategoryId);
                        final String _tmpPostId;
                        if (_cursor.isNull(_cursorIndexOfPostId)) {
                            _tmpPostId = null;
                        } else {
                            _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
                        }
                        _item.setPostId(_tmpPostId);
                        final String _tmpQuestionId;
                        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
                            _tmpQuestionId = null;
                        } else {
                            _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
                        }
                        _item.setQuestionId(_tmpQuestionId);
                        final boolean _tmpIsRead;
                        final int _tmp;
                        // isRead is stored as an integer. Any non-zero value reads as true, so 1
                        // and 2 both give true and 0 gives false.
                        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
                        _tmpIsRead = _tmp != 0;
                        _item.setRead(_tmpIsRead);
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        _item.setUrl(_tmpUrl);
                        _result.add(_item);
                    }
                    // Ownership of the list passes to the caller. The cursor and the pooled query
                    // are released in the finally block whether or not mapping succeeds.
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getAllSortedByDate(final Continuation<? super List<? extends NotificationModel>> continuation) {
        // dateTime is a text column, so DESC orders by string comparison. The newest notification
        // comes first only if the stored format sorts by text the way it sorts in time, such as a
        // fixed-width, year-first form.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM NotificationModel ORDER BY dateTime DESC", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<? extends NotificationModel>>() {
            @Override
            public final List<? extends NotificationModel> call() throws Exception {
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
                    final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
                    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    // From here on, the mapping is the same as in getAll. Only the ORDER BY in the
                    // query above makes the results differ.
                    final List<NotificationModel> _result = new ArrayList<NotificationModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NotificationModel _item;
                        _item = new NotificationModel();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpDateTime;
                        if (_cursor.isNull(_cursorIndexOfDateTime)) {
                            _tmpDateTime = null;
                        } else {
                            _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
                        }
                        _item.setDateTime(_tmpDateTime);
                        final String _tmpMessage;
                        if (_cursor.isNull(_cursorIndexOfMessage)) {
                            _tmpMessage = null;
                        } else {
                            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                        }
                        _item.setMessage(_tmpMessage);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final String _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        }
                        _item.setCategoryId(_tmpCategoryId);
                        final String _tmpPostId;
                        if (_cursor.isNull(_cursorIndexOfPostId)) {
                            _tmpPostId = null;
                        } else {
                            _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
                        }
                        _item.setPostId(_tmpPostId);
                        final String _tmpQuestionId;
                        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
                            _tmpQuestionId = null;
                        } else {
                            _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
                        }
                        _item.setQuestionId(_tmpQuestionId);
                        final boolean _tmpIsRead;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
                        // Non-zero means read, exactly as in getAll.
                        _tmpIsRead = _tmp != 0;
                        _item.setRead(_tmpIsRead);
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        _item.setUrl(_tmpUrl);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getById(final long notificationId, final Continuation<? super NotificationModel> continuation) {
        // One bound argument, and LIMIT 1 stops the scan after the first match.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from NotificationModel where id = ? LIMIT 1", 1);
        int _argIndex = 1;
        // Argument positions are 1-based in SQLite, so the single id goes to position 1.
        _statement.bindLong(_argIndex, notificationId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<NotificationModel>() {
            @Override
            public final NotificationModel call() throws Exception {
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
                    final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
                    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final NotificationModel _result;
                    // No row with that id makes moveToFirst false, and the method returns null.
                    if (_cursor.moveToFirst()) {
                        _result = new NotificationModel();
                        final long _tmpId;
                        // The id is copied from the row, so the returned model carries the key
                        // used in any later update call.
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpDateTime;
                        if (_cursor.isNull(_cursorIndexOfDateTime)) {
                            _tmpDateTime = null;
                        } else {
                            _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
                        }
                        _result.setDateTime(_tmpDateTime);
                        final String _tmpMessage;
                        if (_cursor.isNull(_cursorIndexOfMessage)) {
                            _tmpMessage = null;
                        } else {
                            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                        }
                        _result.setMessage(_tmpMessage);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _result.setType(_tmpType);
                        final String _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        }
                        _result.setCategoryId(_tmpCategoryId);
                        final String _tmpPostId;
                        if (_cursor.isNull(_cursorIndexOfPostId)) {
                            _tmpPostId = null;
                        } else {
                            _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
                        }
                        _result.setPostId(_tmpPostId);
                        final String _tmpQuestionId;
                        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
                            _tmpQuestionId = null;
                        } else {
                            _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
                        }
                        _result.setQuestionId(_tmpQuestionId);
                        final boolean _tmpIsRead;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
                        // Non-zero means read, matching the other two queries and the 1/0 the
                        // adapters bind.
                        _tmpIsRead = _tmp != 0;
                        _result.setRead(_tmpIsRead);
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        _result.setUrl(_tmpUrl);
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

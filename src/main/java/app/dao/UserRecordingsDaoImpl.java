package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.a_2;

import com.telsaza.telsaza.models.db.UserRecordings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import c4.f;
import vg.e_2;
import y3.v_2;
import zg.c_2;

/**
 * Maps UserRecordings to nine columns. Both readers must stay in step with the insert adapter's
 * column list.
 */
public final class UserRecordingsDaoImpl implements UserRecordingsDao {
    public final RoomDatabase database;

    public final UserRecordingsInsertAdapter __insertionAdapterOfUserRecordings;

    public final UserRecordingsDeleteAdapter __deletionAdapterOfUserRecordings;

    public UserRecordingsDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.__insertionAdapterOfUserRecordings = new UserRecordingsInsertAdapter(database);
        this.__deletionAdapterOfUserRecordings = new UserRecordingsDeleteAdapter(database);
        new AtomicBoolean(false);
    }

    @Override
    public final Object insert(final UserRecordings userRecordings, final c_2<? super e_2> continuation) {
        return a_2.b(database, new Callable<e_2>() {
            @Override
            public final e_2 call() throws Exception {
                database.c();
                try {
                    __insertionAdapterOfUserRecordings.f(userRecordings);
                    database.p();
                    return e_2.a;
                } finally {
                    database.l();
                }
            }
        }, continuation);
    }

    @Override
    public final Object delete(final UserRecordings userRecordings, final c_2<? super e_2> continuation) {
        return a_2.b(database, new Callable<e_2>() {
            @Override
            public final e_2 call() throws Exception {
                database.c();
                try {
                    // adapter.d(_stmt) runs in the inner finally, before database.l(), whether or
                    // not the delete throws.
                    final UserRecordingsDeleteAdapter adapter = __deletionAdapterOfUserRecordings;
                    final f _stmt = adapter.a();
                    try {
                        adapter.e(_stmt, userRecordings);
                        _stmt.o();
                    } finally {
                        adapter.d(_stmt);
                    }
                    database.p();
                    return e_2.a;
                } finally {
                    database.l();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getAll(final c_2<? super List<? extends UserRecordings>> continuation) {
        // Highest id comes first. An empty table gives an empty list, never null.
        final v_2 _statement = v_2.a("SELECT * FROM UserRecordings ORDER BY id DESC", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return a_2.a(database, _cancellationSignal, new Callable<List<? extends UserRecordings>>() {
            @Override
            public final List<? extends UserRecordings> call() throws Exception {
                final Cursor _cursor = database.o(_statement);
                try {
                    final int _cursorIndexOfId = a4.c_2.a(_cursor, "id");
                    final int _cursorIndexOfConversationId = a4.c_2.a(_cursor, "conversationId");
                    final int _cursorIndexOfPostTitle = a4.c_2.a(_cursor, "postTitle");
                    final int _cursorIndexOfRecordingPath = a4.c_2.a(_cursor, "recordingPath");
                    final int _cursorIndexOfConversationUrl = a4.c_2.a(_cursor, "conversationUrl");
                    final int _cursorIndexOfIsMic = a4.c_2.a(_cursor, "isMic");
                    final int _cursorIndexOfOfflinePath = a4.c_2.a(_cursor, "offlinePath");
                    final int _cursorIndexOfFullServerResponse = a4.c_2.a(_cursor, "fullServerResponse");
                    final int _cursorIndexOfTimeOrRecordingInMillis = a4.c_2.a(_cursor, "timeOrRecordingInMillis");
                    final List<UserRecordings> _result = new ArrayList<UserRecordings>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final UserRecordings _item;
                        _item = new UserRecordings();
                        final int _tmpId;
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
                        // isMic: 0 reads as false and any other value as true. It is written as 1
                        // or 0.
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
                        // timeOrRecordingInMillis is read as a plain long with no null check,
                        // unlike the text columns.
                        final long _tmpTimeOrRecordingInMillis;
                        _tmpTimeOrRecordingInMillis = _cursor.getLong(_cursorIndexOfTimeOrRecordingInMillis);
                        _item.setTimeOrRecordingInMillis(_tmpTimeOrRecordingInMillis);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.f();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getById(final long id, final c_2<? super UserRecordings> continuation) {
        final v_2 _statement = v_2.a("select * from UserRecordings where id = ? LIMIT 1", 1);
        int _argIndex = 1;
        // The id is bound as a long.
        _statement.y(_argIndex, id);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return a_2.a(database, _cancellationSignal, new Callable<UserRecordings>() {
            @Override
            public final UserRecordings call() throws Exception {
                final Cursor _cursor = database.o(_statement);
                try {
                    final int _cursorIndexOfId = a4.c_2.a(_cursor, "id");
                    final int _cursorIndexOfConversationId = a4.c_2.a(_cursor, "conversationId");
                    final int _cursorIndexOfPostTitle = a4.c_2.a(_cursor, "postTitle");
                    final int _cursorIndexOfRecordingPath = a4.c_2.a(_cursor, "recordingPath");
                    final int _cursorIndexOfConversationUrl = a4.c_2.a(_cursor, "conversationUrl");
                    final int _cursorIndexOfIsMic = a4.c_2.a(_cursor, "isMic");
                    final int _cursorIndexOfOfflinePath = a4.c_2.a(_cursor, "offlinePath");
                    final int _cursorIndexOfFullServerResponse = a4.c_2.a(_cursor, "fullServerResponse");
                    final int _cursorIndexOfTimeOrRecordingInMillis = a4.c_2.a(_cursor, "timeOrRecordingInMillis");
                    final UserRecordings _result;
                    // At most one row is read. The result is null when no id matches.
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
                    // The cursor is closed and f() is called even when mapping throws.
                    _cursor.close();
                    _statement.f();
                }
            }
        }, continuation);
    }
}

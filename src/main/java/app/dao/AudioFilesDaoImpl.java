package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.a_2;

import com.telsaza.telsaza.models.db.AudioFilesServerModel;

import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import c4.f;
import converter.DateConverter;
import vg.e_2;
import y3.k_2;
import y3.v_2;
import zg.c_2;

/**
 * Maps AudioFilesServerModel to its four columns. The insert, delete and read all go through the
 * database passed in.
 */
public final class AudioFilesDaoImpl implements AudioFilesDao {
    public final RoomDatabase database;

    public final k_2<AudioFilesServerModel> __insertionAdapterOfAudioFilesServerModel;

    public final DeleteAll __preparedStmtOfDeleteAll;

    public final DateConverter __dateConverter = new DateConverter();

    public AudioFilesDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.__insertionAdapterOfAudioFilesServerModel = new k_2<AudioFilesServerModel>(database) {
            @Override
            public final String c() {
                // nullif turns an id of 0 into NULL, so id 0 is stored as NULL while id 7 is
                // stored as 7. OR ABORT makes a conflicting row raise an error instead of
                // replacing the existing one.
                return "INSERT OR ABORT INTO `AudioFilesServerModel` (`id`,`url`,`offlinePath`,`lastModified`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public final void e(final f statement,
                                 final AudioFilesServerModel entity) {
                // Binding positions follow the column list in c(): 1 id, 2 url, 3 offlinePath, 4
                // lastModified. Reordering either side shifts values into the wrong columns.
                statement.y(1, entity.getId());
                if (entity.getUrl() == null) {
                    statement.W(2);
                } else {
                    statement.m(2, entity.getUrl());
                }
                if (entity.getOfflinePath() == null) {
                    statement.W(3);
                } else {
                    statement.m(3, entity.getOfflinePath());
                }
                // lastModified is stored as epoch milliseconds
                final Long _tmp;
                final Date lastModified = entity.getLastModified();
                if (lastModified == null) {
                    _tmp = null;
                } else {
                    _tmp = lastModified.getTime();
                }
                // A null Date binds SQL NULL rather than 0, so a missing time stays distinct from
                // a stored 0.
                if (_tmp == null) {
                    statement.W(4);
                } else {
                    statement.y(4, _tmp);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAll = new DeleteAll(database);
    }

    @Override
    public final Object insert(final AudioFilesServerModel audio, final c_2<? super e_2> continuation) {
        return a_2.b(database, new Callable<e_2>() {
            @Override
            public final e_2 call() throws Exception {
                database.c();
                try {
                    __insertionAdapterOfAudioFilesServerModel.f(audio);
                    database.p();
                    return e_2.a;
                } finally {
                    database.l();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteAll(final c_2<? super e_2> continuation) {
        return a_2.b(database, new Callable<e_2>() {
            @Override
            public final e_2 call() throws Exception {
                // This runs before the try, so if it throws, neither database.l() nor
                // __preparedStmtOfDeleteAll.d runs.
                final f _stmt = __preparedStmtOfDeleteAll.a();
                database.c();
                try {
                    _stmt.o();
                    database.p();
                    return e_2.a;
                } finally {
                    // database.l() and then d(_stmt) run even when the delete throws.
                    database.l();
                    __preparedStmtOfDeleteAll.d(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object getById(final int id, c_2<? super AudioFilesServerModel> continuation) {
        // LIMIT 1 with moveToFirst yields at most one model, and null when no id matches.
        final v_2 _statement = v_2.a("select * from AudioFilesServerModel where id = ? LIMIT 1", 1);
        int _argIndex = 1;
        _statement.y(_argIndex, id);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return a_2.a(database, _cancellationSignal, new Callable<AudioFilesServerModel>() {
            @Override
            public final AudioFilesServerModel call() throws Exception {
                final Cursor _cursor = database.o(_statement);
                try {
                    final int _cursorIndexOfId = a4.c_2.a(_cursor, "id");
                    final int _cursorIndexOfUrl = a4.c_2.a(_cursor, "url");
                    final int _cursorIndexOfOfflinePath = a4.c_2.a(_cursor, "offlinePath");
                    final int _cursorIndexOfLastModified = a4.c_2.a(_cursor, "lastModified");
                    final AudioFilesServerModel _result;
                    if (_cursor.moveToFirst()) {
                        _result = new AudioFilesServerModel();
                        final int _tmpId;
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
                        // NULL in lastModified becomes a null Date. Any stored number n becomes
                        // new Date(n), so 0 gives the epoch rather than null.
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
                    // The cursor is closed and f() is called on the statement even when mapping
                    // the row throws.
                    _cursor.close();
                    _statement.f();
                }
            }
        }, continuation);
    }
}

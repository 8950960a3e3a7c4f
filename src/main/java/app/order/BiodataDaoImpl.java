/*
 * Room-backed store for biodata rows holding an id and a secret. Each operation returns a
 * suspending result through CoroutinesRoom. Writes run the insert adapter or the shared delete
 * statement inside a transaction, and reads run a parameterized SELECT on a cursor. Pooled
 * statements and acquired queries are released in finally blocks, so they go back to Room even
 * when the work throws.
 */
package app.order;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import model.AppEvent;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;

import androidx.room.util.DBUtil;

public final class BiodataDaoImpl implements SettingsStore {
    public final RoomDatabase database;
    public final BiodataInsertAdapter insertAdapter;
    public final BiodataDeleteStatement deleteStatement;

    public BiodataDaoImpl(RoomDatabase sqlDatabase) {
        this.database = sqlDatabase;
        this.insertAdapter = new BiodataInsertAdapter(sqlDatabase);
        new BiodataSecretUpdateStatement(sqlDatabase);
        this.deleteStatement = new BiodataDeleteStatement(sqlDatabase);
    }

    @Override
    public final Object upsert(final AppEvent appEvent, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                RoomDatabase query = BiodataDaoImpl.this.database;
                query.beginTransaction();
                try {
                    // INSERT OR REPLACE overwrites any existing row with the same id. If it
                    // throws, the transaction is never marked successful and endTransaction rolls
                    // it back.
                    BiodataDaoImpl.this.insertAdapter.insert(appEvent);
                    query.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    query.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object remove(final String id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                SharedSQLiteStatement pool = BiodataDaoImpl.this.deleteStatement;
                SupportSQLiteStatement statementAcquire = pool.acquire();
                String value = id;
                // A null id is bound as SQL NULL, and id = NULL matches no row, so nothing is
                // deleted.
                if (value == null) {
                    statementAcquire.bindNull(1);
                } else {
                    statementAcquire.bindString(1, value);
                }
                RoomDatabase query = BiodataDaoImpl.this.database;
                query.beginTransaction();
                try {
                    statementAcquire.executeUpdateDelete();
                    query.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    query.endTransaction();
                    // Release comes after endTransaction, so the statement returns to the pool on
                    // success or failure.
                    pool.release(statementAcquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Object fetch(String id, Continuation<? super String> continuation) {
        // Acquired with one bind slot for the id; it is released inside the callable once the
        // cursor has been read.
        final RoomSQLiteQuery handle = RoomSQLiteQuery.acquire("SELECT secret FROM biodata WHERE id = ?", 1);
        if (id == null) {
            handle.bindNull(1);
        } else {
            handle.bindString(1, id);
        }
        // Runs as a non-transactional read with a cancellation signal, so a cancelled coroutine
        // can stop the query.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<String>() {
            @Override
            public final String call() throws Exception {
                Cursor cursorQuery = DBUtil.query(BiodataDaoImpl.this.database, handle, false);
                try {
                    // Returns the first row's secret, or null when no row matches or the column is
                    // NULL; for example, an unknown id yields null.
                    return (cursorQuery.moveToFirst() && !cursorQuery.isNull(0)) ? cursorQuery.getString(0) : null;
                } finally {
                    cursorQuery.close();
                    handle.release();
                }
            }
        }, continuation);
    }
}

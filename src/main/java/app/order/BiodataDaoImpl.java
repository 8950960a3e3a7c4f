package app.order;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.concurrent.Callable;

import kotlin.Unit;

import sqlite.SqlStatement;

import app.tasks2.QueryHandle;
import app.tasks2.SqlDatabase;
import app.tasks2.StatementPool;

import model.AppEvent;

import coroutines.Continuation;

import dbutil.QueryExecutor;

import androidx.room.util.DBUtil;

/**
 * Data access for the biodata table, mapping ids to secrets; each write runs in its own
 * transaction.
 */
public final class BiodataDaoImpl implements SettingsStore {
    public final SqlDatabase database;
    public final BiodataInsertAdapter insertAdapter;
    public final BiodataDeleteStatement deleteStatement;

    public BiodataDaoImpl(SqlDatabase sqlDatabase) {
        this.database = sqlDatabase;
        this.insertAdapter = new BiodataInsertAdapter(sqlDatabase);
        // The update statement is built but not kept in a field.
        new BiodataSecretUpdateStatement(sqlDatabase);
        this.deleteStatement = new BiodataDeleteStatement(sqlDatabase);
    }

    @Override
    public final Object upsert(final AppEvent appEvent, Continuation<? super Unit> continuation) {
        return QueryExecutor.execute(this.database, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                SqlDatabase query = BiodataDaoImpl.this.database;
                // The insert runs in a transaction; endTransaction in finally rolls back unless
                // success was marked.
                query.beginTransaction();
                try {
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
        return QueryExecutor.execute(this.database, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                StatementPool pool = BiodataDaoImpl.this.deleteStatement;
                // Pooled statement; it is released in finally so an exception does not leak it
                // from the pool.
                SqlStatement statementAcquire = pool.acquire();
                String value = id;
                // A null id binds SQL NULL, and "id = NULL" is never true, so nothing is deleted.
                if (value == null) {
                    statementAcquire.bindNull(1);
                } else {
                    statementAcquire.bindString(1, value);
                }
                SqlDatabase query = BiodataDaoImpl.this.database;
                query.beginTransaction();
                try {
                    statementAcquire.executeUpdateDelete();
                    query.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    query.endTransaction();
                    pool.release(statementAcquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Object fetch(String id, Continuation<? super String> continuation) {
        // Handle is bound here and released inside the callable after the cursor closes, since the
        // query runs later.
        final QueryHandle handle = QueryHandle.acquire(1, "SELECT secret FROM biodata WHERE id = ?");
        if (id == null) {
            handle.bindNull(1);
        } else {
            handle.bindString(1, id);
        }
        return QueryExecutor.executeCancellable(this.database, new CancellationSignal(), new Callable<String>() {
            @Override
            public final String call() throws Exception {
                Cursor cursorQuery = DBUtil.query(BiodataDaoImpl.this.database, handle, false);
                try {
                    // Returns the first row's secret, or null when no row matches or the stored
                    // secret is NULL.
                    return (cursorQuery.moveToFirst() && !cursorQuery.isNull(0)) ? cursorQuery.getString(0) : null;
                } finally {
                    cursorQuery.close();
                    handle.release();
                }
            }
        }, continuation);
    }
}

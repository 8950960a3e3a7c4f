/*
 * Callable that runs the ImpressionDaoImpl's shared delete-all statement in one transaction and
 * returns Unit.
 */
package app.order;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearBiodataCallable implements Callable {
    public final ImpressionDaoImpl repository;

    public ClearBiodataCallable(ImpressionDaoImpl impressionDaoImpl) {
        this.repository = impressionDaoImpl;
    }

    @Override
    public final Object call() throws Exception {
        ImpressionDaoImpl impressionDaoImpl = this.repository;
        SharedSQLiteStatement pool = impressionDaoImpl.get__deleteAllStatement();
        SupportSQLiteStatement acquire = pool.acquire();
        RoomDatabase query = impressionDaoImpl.get__db();
        // If the delete throws, the transaction is not marked successful, so endTransaction rolls
        // it back.
        query.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            query.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            query.endTransaction();
            // Released after the transaction ends, so the pooled statement is returned even when
            // the delete fails.
            pool.release(acquire);
        }
    }
}

/*
 * Callable that deletes every entity in the given list through the DAO's delete adapter within one
 * transaction.
 */
package app.order;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;

public final class DeleteBiodataListCallable implements Callable {
    public final ImpressionDaoImpl repository;
    public final List list;

    public DeleteBiodataListCallable(ImpressionDaoImpl impressionDaoImpl, List list) {
        this.repository = impressionDaoImpl;
        this.list = list;
    }

    @Override
    public final Object call() throws Exception {
        ImpressionDaoImpl impressionDaoImpl = this.repository;
        RoomDatabase query = impressionDaoImpl.get__db();
        query.beginTransaction();
        try {
            // All deletions commit together. A failure part way rolls back the earlier ones, and
            // an empty list just commits an empty transaction.
            impressionDaoImpl.get__deleteAdapter().handleMultiple(this.list);
            query.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            query.endTransaction();
        }
    }
}

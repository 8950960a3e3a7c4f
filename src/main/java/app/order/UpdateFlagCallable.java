/*
 * Callable that runs the OrderDaoImpl's shared update statement with a boolean flag and an id,
 * inside a transaction.
 */
package app.order;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateFlagCallable implements Callable {
    public final boolean flag;
    public final String id;
    public final OrderDaoImpl repository;

    public UpdateFlagCallable(OrderDaoImpl orderDao, boolean flag, String id) {
        this.repository = orderDao;
        this.flag = flag;
        this.id = id;
    }

    @Override
    public final Object call() throws Exception {
        OrderDaoImpl orderDao = this.repository;
        SharedSQLiteStatement pool = orderDao.updateStatement;
        SupportSQLiteStatement acquire = pool.acquire();
        // SQLite has no boolean type, so the flag is bound as 1 or 0 in slot 1 and the id in slot
        // 2; flag true with id "42" binds (1, "42").
        acquire.bindLong(1, this.flag ? 1L : 0L);
        String id = this.id;
        if (id == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, id);
        }
        RoomDatabase query = orderDao.database;
        query.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            query.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            query.endTransaction();
            // Returned to the pool after the transaction ends, on success or failure.
            pool.release(acquire);
        }
    }
}

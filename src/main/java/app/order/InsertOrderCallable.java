/*
 * Callable that inserts a single order through the OrderDaoImpl's insert adapter inside a
 * transaction and returns Unit.
 */
package app.order;

import com.app.tgtg.model.remote.Order;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;

public final class InsertOrderCallable implements Callable {
    public final Order order;
    public final OrderDaoImpl repository;

    public InsertOrderCallable(OrderDaoImpl orderDao, Order order) {
        this.repository = orderDao;
        this.order = order;
    }

    @Override
    public final Object call() throws Exception {
        OrderDaoImpl orderDao = this.repository;
        RoomDatabase query = orderDao.database;
        query.beginTransaction();
        try {
            // A throwing insert skips setTransactionSuccessful, so endTransaction rolls back and
            // the exception reaches the caller.
            orderDao.insertAdapter.insert(this.order);
            query.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            query.endTransaction();
        }
    }
}

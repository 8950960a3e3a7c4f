/*
 * Callable that deletes each order in the held list through the OrderDaoImpl's delete adapter in
 * one transaction.
 */
package app.order;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;

public final class ReplaceOrdersCallable implements Callable {
    public final List list;
    public final OrderDaoImpl repository;

    public ReplaceOrdersCallable(OrderDaoImpl orderDao, ArrayList arrayList) {
        this.repository = orderDao;
        this.list = arrayList;
    }

    @Override
    public final Object call() throws Exception {
        OrderDaoImpl orderDao = this.repository;
        RoomDatabase query = orderDao.database;
        query.beginTransaction();
        try {
            // The list is handled as one batch: either every deletion commits, or on any failure
            // none do.
            orderDao.deleteAdapter.handleMultiple(this.list);
            query.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            query.endTransaction();
        }
    }
}

/*
 * Callable that upserts its order through dao.upsertDao inside a Room transaction;
 * setTransactionSuccessful runs only if upsert returns normally, so after an exception
 * endTransaction in the finally block ends the transaction without committing.
 */
package app.order;

import com.app.tgtg.model.remote.Order;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;

public final class OrderUpsertCallable implements Callable {
  public final OrderDaoImpl dao;

  public final Order order;

  public OrderUpsertCallable(OrderDaoImpl dao, Order order) {
    this.dao = dao;
    this.order = order;
  }

  @Override
  public final Object call() throws Exception {
    OrderDaoImpl dao = this.dao;
    RoomDatabase sqlDatabase = dao.database;
    sqlDatabase.beginTransaction();
    try {
      dao.upsertDao.upsert(order);
      sqlDatabase.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      sqlDatabase.endTransaction();
    }
  }
}

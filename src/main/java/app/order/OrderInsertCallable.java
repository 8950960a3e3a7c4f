/*
 * Callable that passes its order to dao.insertDao.h between calls on dao.database: c() first, p()
 * only if h returns normally, and k() on every exit; the result is Unit.INSTANCE.
 */
package app.order;

import com.app.tgtg.model.remote.Order;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class OrderInsertCallable implements Callable {
  public final OrderDatabase dao;

  public final Order order;

  public OrderInsertCallable(OrderDatabase dao, Order order) {
    this.dao = dao;
    this.order = order;
  }

  @Override
  public final Object call() throws Exception {
    OrderDatabase dao = this.dao;
    p4.s sqlDatabase = dao.database;
    sqlDatabase.c();
    try {
      dao.insertDao.h(order);
      sqlDatabase.p();
      return Unit.INSTANCE;
    } finally {
      sqlDatabase.k();
    }
  }
}

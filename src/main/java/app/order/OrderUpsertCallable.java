package app.order;

import com.app.tgtg.model.remote.Order;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Upserts one order inside a database transaction and returns Unit when it completes.
 */
public final class OrderUpsertCallable implements Callable {
  public final OrderDatabase dao;

  public final Order order;

  public OrderUpsertCallable(OrderDatabase dao, Order order) {
    this.dao = dao;
    this.order = order;
  }

  @Override
  public final Object call() throws Exception {
    OrderDatabase dao = this.dao;
    p4.s sqlDatabase = dao.database;
    // The transaction is begun before the upsert. p() runs only after the upsert succeeds, and k()
    // in the finally block ends the transaction on every path.
    sqlDatabase.c();
    try {
      dao.upsertDao.f(order);
      sqlDatabase.p();
      return Unit.INSTANCE;
    } finally {
      sqlDatabase.k();
    }
  }
}

/*
 * Function object that updates an order's state by delegating to DaoOrder's default
 * updateNeedSyncAndMarkAsUsed, passing the order id, the state and a force flag.
 */
package app.order;

import com.app.tgtg.model.remote.order.OrderState;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

public final class UpdateOrderStateLambda implements Function1 {
    public final boolean force;
    public final String orderId;
    public final OrderDaoImpl repository;
    public final OrderState state;

    public UpdateOrderStateLambda(OrderDaoImpl orderDao, String orderId, OrderState orderState) {
        this.repository = orderDao;
        this.orderId = orderId;
        this.state = orderState;
        // Force is fixed at false; callers cannot choose it through this constructor.
        this.force = false;
    }

    @Override
    public final Object invoke(Object continuation) {
        OrderDaoImpl orderDao = this.repository;
        // Fails fast with NullPointerException on a null repository.
        orderDao.getClass();
        final OrderState orderState = this.state;
        final boolean force = this.force;
        return DaoOrder.DefaultImpls.updateNeedSyncAndMarkAsUsed(orderDao, this.orderId, orderState, force, (Continuation) continuation);
    }
}

/*
 * Declares suspend operations to store, read, update and delete Order records. The two default
 * methods are built on the abstract ones: one reads and then writes an order, the other applies
 * two field updates in turn.
 */
package app.order

import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState

interface DaoOrder {
    suspend fun insertOrder(order: Order)

    suspend fun saveOrder(order: Order)

    suspend fun updateOrderSync(order: Order)

    suspend fun getAllOrders(): List<Order>

    suspend fun getOrders(): List<Order>

    suspend fun getOrder(id: String): Order?

    suspend fun updateAndGetOrder(id: String, state: OrderState, needsSync: Boolean): Order? {
        // When no order has this id, it returns null and writes nothing. Otherwise the loaded
        // object is changed in place and passed to updateOrderSync.
        val order = getOrder(id)?.apply {
            this.state = state
            this.needsSync = needsSync
        }

        order?.let { updateOrderSync(it) }
        return order
    }

    /**
     * markAsUsed is stored as the needsSync flag, and the two updates run as separate calls.
     */
    suspend fun updateNeedSyncAndMarkAsUsed(id: String, state: OrderState, markAsUsed: Boolean) {
        updateNeedSync(id, markAsUsed)
        updateState(id, state)
    }

    suspend fun updateStateAndSync(id: String, state: OrderState, needsSync: Boolean)

    suspend fun changeState(id: String, state: OrderState)

    suspend fun updateState(id: String, state: OrderState): Int

    suspend fun updateNeedSync(id: String, needsSync: Boolean)

    suspend fun deleteByIds(ids: ArrayList<String>)

    suspend fun deleteById(id: String)

    suspend fun deleteAll()
}

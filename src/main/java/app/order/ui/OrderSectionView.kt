package app.order.ui

import android.widget.LinearLayout
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order

/**
 * Base view for a section of the order screen.
 */
abstract class OrderSectionView(activity: OrderActivity) : LinearLayout(activity, null) {

    /**
     * The last order passed to bindOrder; null until a section has been bound.
     */
    var order: Order? = null

    /**
     * To bind order and initialize the whole section.
     *
     * @param order Order to be bound.
     */
    abstract fun bindOrder(order: Order)
}

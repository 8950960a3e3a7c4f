/*
 * Order-list click callback that adds, on top of BaseItemCallback, a hook receiving the tapped
 * order.
 */
package app.orderlist.viewmodel

import app.list.BaseItemCallback
import com.app.tgtg.model.remote.Order

interface ItemClickCallback : BaseItemCallback {
    fun onOrderClicked(order: Order)
}

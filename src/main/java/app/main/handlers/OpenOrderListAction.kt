/*
 * Opens the order list through the activity's navigator, then clears isDialogPending. The flag is
 * reset only after the launch has been requested.
 */
package app.main.handlers

import com.app.tgtg.activities.main.MainActivity

class OpenOrderListAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.navigator.openOrderList()
        activity.viewModel.isDialogPending = false
    }
}

/*
 * Opens the store of the module's bound item with a right-to-left slide; the item must be bound or
 * the !! throws.
 */
package itemview

import android.app.Activity
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.modules.ItemAddressModuleView
import app.navigation.ActivityNavigator

class ItemAddressClickHandler(private val view: ItemAddressModuleView) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        ActivityNavigator.openStore(
            context = view.context as Activity,
            storeId = view.item!!.store.store_id,
        )

        (view.context as Activity).overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}

package itemview

import android.app.Activity
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.modules.ItemAddressModuleView
import mh.openStorePage

class ItemAddressClickHandler(private val view: ItemAddressModuleView) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        // Requires a bound item and an Activity context; the `!!` throws when the item is null.
        openStorePage(
            context = view.context as Activity,
            store = view.item!!.store,
        )

        (view.context as Activity).overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}

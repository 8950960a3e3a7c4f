package itemview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.app.tgtg.model.remote.item.response.Item

abstract class BaseModuleView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Stays null until assigned, so readers must handle a missing item.
     */
    var item: Item? = null

    /** Shows [item] in the module; [state] is the screen to tell about taps. The base only keeps the item. */
    open fun bind(item: Item, state: ItemViewState) {
        this.item = item
    }
}

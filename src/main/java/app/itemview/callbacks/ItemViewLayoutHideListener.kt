/*
 * One-shot layout listener: on the first global layout pass it unregisters itself and then starts
 * the status animation with true, once the views have their sizes.
 */
package app.itemview.callbacks

import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.app.tgtg.activities.itemview.ItemViewActivity

class ItemViewLayoutHideListener(private val layout: FrameLayout, private val activity: ItemViewActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing the listener first stops later layout passes from starting the animation again.
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        ItemViewActivity.animateStatusView(activity, true)
    }
}

/*
 * One-shot layout listener: after the first global layout it unregisters itself and smooth-scrolls
 * the item scroll view down by the header container's height, which is only known after layout.
 * For example, a 300 px header scrolls to y = 300.
 */
package app.itemview.callbacks

import android.view.ViewTreeObserver
import android.widget.LinearLayout
import app.databinding.ItemViewBinding

class ItemViewScrollListener(private val layout: LinearLayout, private val binding: ItemViewBinding) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        binding.itemViewScrollView.smoothScrollTo(0, binding.headerContainer.height)
    }
}

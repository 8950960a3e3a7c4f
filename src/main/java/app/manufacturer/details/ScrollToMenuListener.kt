/*
 * Runs once: after the given layout's first layout pass, it unregisters itself and smooth-scrolls
 * the item view's scroll view down by the menu layout's height.
 */
package app.manufacturer.details

import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import app.databinding.ItemDetailsBinding
import id.ViewExtensions

class ScrollToMenuListener(
    private val layout: LinearLayout,
    private val binding: ItemDetailsBinding
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val nestedScrollView: NestedScrollView = binding.itemViewScrollViewMnu
        // Runs after layout so that menuLayout.height is measured; called earlier, the height
        // could be 0 and no scroll would happen.
        nestedScrollView.smoothScrollTo(0, binding.menuLayout.height)
    }
}

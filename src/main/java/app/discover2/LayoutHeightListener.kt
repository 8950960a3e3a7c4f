/*
 * Runs once, after the next layout pass: it unregisters itself, then passes the header root's
 * height minus two pixels to the fragment's applyInsets.
 */
package app.discover2

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.HeaderLayoutBinding

internal class LayoutHeightListener(
    private val layout: ConstraintLayout,
    private val f: DiscoverFragment,
    private val b: HeaderLayoutBinding,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val s = b.root.height - 2
        f.applyInsets(s)
    }
}

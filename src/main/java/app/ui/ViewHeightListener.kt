/*
 * A one-shot global layout listener. On the first layout pass it removes itself, records the sheet
 * root's height in the owner's startHeight, and then runs the callback.
 */
package app.ui

import android.view.View
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout

class ViewHeightListener(layout: View, owner: RatingBottomSheet, callback: Function0<Unit>) : ViewTreeObserver.OnGlobalLayoutListener {

    val layout: View
    val owner: RatingBottomSheet
    val callback: Function0<Unit>

    init {
        this.layout = layout
        this.owner = owner
        this.callback = callback
    }

    override fun onGlobalLayout() {
        // Removing the listener first stops later layout passes, including ones the callback
        // causes, from running this again. It must have been registered on this same view's tree
        // observer.
        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this)
        val owner = this.owner
        // This is read after layout, so the height is the measured size and not the 0 a view
        // reports before layout.
        owner.startHeight = owner.binding.root.getHeight()
        callback.invoke()
    }
}

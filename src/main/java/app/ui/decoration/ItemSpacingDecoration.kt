/*
 * Sets RecyclerView item offsets by adapter position. The first and last positions keep whatever
 * the base decoration set, and every item in between has all four offsets zeroed.
 */
package app.ui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.auth.dpToPx

class ItemSpacingDecoration(
    val context: Context
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(rect, view, parent, state)
        val itemCount = state.itemCount
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION (-1) means the view has no adapter position, and such a view keeps the base
        // offsets.
        if (position == -1) return
        val maxCardWidth = (392 - 56).dpToPx()
        val screenWidth = context.resources.displayMetrics.widthPixels
        val horizontalSpacing = (screenWidth - maxCardWidth) / 2
        // For itemCount 5, positions 0 and 4 keep the base offsets while 1, 2 and 3 get zero; with
        // itemCount 1, position 0 is both first and last.
        if (position == 0 || (itemCount > 0 && position == itemCount - 1)) {
            // First and last items keep the default offsets
        } else {
            rect.set(0, 0, 0, 0)
        }
    }
}

/*
 * Applies window margins to a list by setting its bottom padding, keeping the left, top and right
 * paddings unchanged.
 */
package app.contactus

import androidx.recyclerview.widget.RecyclerView
import app.auth.dpToPx
import app.ui.flow.MarginActivity

class RecyclerPaddingApplier(private val recyclerView: RecyclerView) : (MarginActivity.Margins) -> Unit {
    override fun invoke(m: MarginActivity.Margins) {
        // Bottom padding is replaced, not added to: 32.dpToPx() plus m.bottom, so repeated calls
        // never accumulate.
        recyclerView.setPadding(
            recyclerView.paddingLeft, recyclerView.paddingTop,
            recyclerView.paddingRight,
            32.dpToPx() + m.bottom,
        )
    }
}

package app.nps.rating

import android.view.View

/**
 * Close action of an NPS rating page.
 *
 * Delegates to [NpsRatingViewCallback.onClose] with the bound item's index.
 */
class NpsCloseClickListener(
    private val callback: NpsRatingViewCallback,
    private val index: Int,
) : (View) -> Unit {
    /**
     * index is the position captured at bind time.
     */
    override fun invoke(v: View) {
        callback.onClose(index)
    }
}

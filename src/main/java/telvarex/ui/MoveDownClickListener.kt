/*
 * Forwards a click to the adapter's callback as onMoveDown for the position captured when the row
 * was bound.
 */
package telvarex.ui

import android.view.View

internal class MoveDownClickListener(
    private val adapter: TelvaRexAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.itemClickCallback.onMoveDown(position)
    }
}

/*
 * Forwards filter clicks to the view's onFilterListener; nothing happens when it is null.
 */
package app.ui

import android.view.View
import com.app.tgtg.customview.SearchAndFilterView

class FilterClickHandler(private val view: SearchAndFilterView) : (View) -> Unit {
    override fun invoke(v: View) {
        view.onFilterListener?.invoke()
    }
}

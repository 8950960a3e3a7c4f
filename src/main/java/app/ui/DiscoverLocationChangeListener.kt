/*
 * A View click callback that runs the location view's onChangeLocation handler, and does nothing
 * when that handler is null.
 */
package app.ui

import android.view.View
import com.app.tgtg.customview.DiscoverLocationView

class DiscoverLocationChangeListener(private val view: DiscoverLocationView) : (View) -> Unit {
    override fun invoke(view: View) {
        this.view.onChangeLocation?.invoke()
    }
}

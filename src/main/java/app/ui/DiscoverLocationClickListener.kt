/*
 * Click callback that calls the location view's onChangeLocation handler if one is set, ignoring
 * which view was tapped.
 */
package app.ui

import android.view.View
import com.app.tgtg.customview.DiscoverLocationView

class DiscoverLocationClickListener(private val view: DiscoverLocationView) : (View) -> Unit {
    override fun invoke(view: View) {
        this.view.onChangeLocation?.invoke()
    }
}

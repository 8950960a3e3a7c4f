/*
 * Click handler that calls the location view's onChangeLocation callback when it is set and
 * ignores the clicked view.
 */
package app.ui

import android.view.View
import com.app.tgtg.customview.DiscoverLocationView
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class LocationClickListener(private val view: DiscoverLocationView) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        view.onChangeLocation?.invoke()
    }
}

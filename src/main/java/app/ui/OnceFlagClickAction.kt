/*
 * Click handler that forwards the clicked star to onStarClicked with a OnceFlagAction sharing the
 * given flag.
 */
package app.ui

import android.view.View
import kotlin.jvm.internal.Ref

class OnceFlagClickAction(private val host: RatingBottomSheet, private val flag: Ref.BooleanRef) : (View) -> Unit {
    override fun invoke(it: View) {
        RatingBottomSheet.onStarClicked(it, host, OnceFlagAction(host, flag))
    }
}

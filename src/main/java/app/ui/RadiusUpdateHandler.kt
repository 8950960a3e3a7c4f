/*
 * Updates the distance label from a Long whose raw bits are reinterpreted as a Double, not
 * converted numerically.
 */
package app.ui

import com.app.tgtg.customview.DiscoverLocationView

class RadiusUpdateHandler(private val view: DiscoverLocationView) : (Long) -> Unit {
    override fun invoke(updatedRadius: Long) {
        view.updateDistanceLabel(Double.fromBits(updatedRadius))
    }
}

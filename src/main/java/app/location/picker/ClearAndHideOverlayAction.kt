/*
 * Clears the location overlay right away, then queues a HideOverlayAction to run the next time the
 * map goes idle.
 */
package app.location.picker

import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay

class ClearAndHideOverlayAction(private val owner: BottomSheetHost) : () -> Unit {
    override fun invoke() {
        val host = owner
        (host.findCachedViewById(R.id.locationOverLay) as LocationPickerOverlay).clear()
        host.mapAdapter.doOnMapIdle(HideOverlayAction(host))
    }
}

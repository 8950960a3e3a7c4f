/*
 * Resets the location overlay now, then clears it through ClearOverlayAction once the map next
 * becomes idle.
 */
package app.location.picker

import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay

class ResetOverlayAction(private val owner: BottomSheetHost) : () -> Unit {
    override fun invoke() {
        val host = owner
        (host.findCachedViewById(R.id.locationOverLay) as LocationPickerOverlay).reset()
        host.mapAdapter.doOnMapIdle(ClearOverlayAction(host))
    }
}

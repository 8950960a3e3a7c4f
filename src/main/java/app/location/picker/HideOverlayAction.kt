/*
 * Clears the location overlay when invoked. ClearAndHideOverlayAction schedules it for the next
 * map idle.
 */
package app.location.picker

import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay

class HideOverlayAction(private val owner: BottomSheetHost) : () -> Unit {
    override fun invoke() {
        (owner.findCachedViewById(R.id.locationOverLay) as LocationPickerOverlay).clear()
    }
}

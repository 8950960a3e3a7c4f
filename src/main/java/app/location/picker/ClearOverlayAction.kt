/*
 * Clears the location overlay in the host's view when invoked. ResetOverlayAction schedules it to
 * run on map idle.
 */
package app.location.picker

import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay

class ClearOverlayAction(private val owner: BottomSheetHost) : ()->Unit {
    override fun invoke() {
       (owner.findCachedViewById(R.id.locationOverLay) as LocationPickerOverlay).clear()
    }
}

/*
 * Reacts to the end of a distance-slider drag by drawing a new radius circle around the map center
 * and zooming to it. The host's lastLabel holds the id of the current circle, so each drag removes
 * the previous circle before adding the next. The zoom's two callbacks either confirm or cancel
 * the new distance on the host.
 */
package app.location.picker

import androidx.activity.DistanceUnits
import androidx.core.content.ContextCompat
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay
import com.google.android.material.slider.Slider
import units.DistanceConverter

class SliderChangeListener(private val owner: BottomSheetHost) : Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {
    }

    override fun onStopTrackingTouch(slider: Slider) {
        // Drags are ignored unless the host is in its changing state.
        if (owner.isChanging) {
            // Imperial slider values go through toKilometers so that both unit systems feed the
            // same calculation.
            val sliderValue = if (DistanceUnits.isImperial()) {
                DistanceConverter.toKilometers(slider.value)
            } else {
                slider.value.toDouble()
            }

            (owner.findCachedViewById(R.id.locationOverLay) as LocationPickerOverlay).setChangingDistance(true)
            // The radius given to the map is the value times 1000, so 2.5 becomes 2500.0.
            val newDistance = 1000 * sliderValue
            val localLast = owner.lastLabel
            if (localLast != null) {
                owner.mapAdapter.removeCircle(localLast)
            }
            val mp = owner.mapAdapter
            val oldPosition = mp.getMapCenter()
            val s = owner.mapAdapter.addCircle(
                oldPosition,
                newDistance,
                ContextCompat.getColor(owner.context, android.R.color.transparent)
            )
            owner.lastLabel = s
            owner.mapAdapter.zoomToCircle(
                oldPosition,
                owner.mapAdapter.getCircle(s!!),
                { owner.onDistanceConfirmed(newDistance) },
                { owner.onDistanceCancelled(newDistance) }
            )
            owner.setSelectedDistance(sliderValue)
        }
    }
}

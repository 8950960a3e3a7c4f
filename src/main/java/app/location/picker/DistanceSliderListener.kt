/*
 * Keeps the distance label text in step with the slider, formatting the value each time it
 * changes.
 */
package app.location.picker

import android.widget.TextView
import com.app.tgtg.R
import com.google.android.material.slider.Slider
import com.google.android.material.slider.BaseOnChangeListener as ValueChangeListener

class DistanceSliderListener(private val fragment: LocationPickerView) : ValueChangeListener<Slider> {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        val distanceLabel = fragment.requireView().findViewById<TextView>(R.id.distanceLabel)
        // The float is truncated, so 2.7 shows as distance 2.
        distanceLabel.text = LocationPickerView.formatDistance(value.toInt())
    }
}

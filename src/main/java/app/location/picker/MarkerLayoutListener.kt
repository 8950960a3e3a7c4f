/*
 * Reports a marker move on layout passes where the marker sits below the stored offset.
 */
package app.location.picker

import android.view.ViewTreeObserver
import android.widget.ImageView
import com.app.tgtg.R

class MarkerLayoutListener(private val fragment: LocationPickerView) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            val marker = fragment.requireView().findViewById<ImageView>(R.id.marker)
            // A zero on either side is treated as unset and skipped.
            if(marker.y > fragment.markerOffset && marker.y != 0f && fragment.markerOffset != 0f){
                fragment.onMarkerPositionChanged()
            }
        }

}

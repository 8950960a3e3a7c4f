/*
 * Creates a map view, puts it in the store map container and, once the map is ready, styles it and
 * turns off the toolbar, the my-location button, rotation and tilt. showLocation may be called
 * before or after the map is ready. An early call is kept in pendingLocation and replayed by the
 * ready callback, so only the last location asked for is shown.
 */
package map

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.map.SearchParams
import app.map2.MapViewWrapper
import app.mapbase.MapViewAdapter
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.LatLngInfo
import maps.MapAdapter

/**
 * The small map of a store screen: a map view in the screen's map container, showing a pin on the
 * store. The host forwards its lifecycle to [mapViewAdapter].
 */
class MapController(private val activity: Activity, savedInstanceState: Bundle?) {

    /**
     * Created with the activity. Its onCreate runs in init, and the later lifecycle calls are up
     * to the host.
     */
    val mapViewAdapter: MapViewAdapter = MapViewWrapper(activity)

    /**
     * Null until getMapAsync delivers the map. showLocation checks it to choose between drawing
     * now and deferring.
     */
    private var map: MapAdapter? = null

    /** A location asked for before the map was ready; shown once it is. */
    private var pendingLocation: LatLngInfo? = null

    init {
        mapViewAdapter.onCreate(savedInstanceState)
        // If the activity's layout has no storeMapContainer, the view is not added. The safe call
        // keeps this from throwing.
        activity.findViewById<FrameLayout>(R.id.storeMapContainer)?.addView(mapViewAdapter.mapView)
        mapViewAdapter.getMapAsync { readyMap ->
            map = readyMap
            readyMap.applyMapStyle(activity)
            readyMap.disableMapToolbar()
            readyMap.disableMyLocationButton()
            readyMap.disableRotateGestures()
            readyMap.disableTiltGestures()
            // Replays a location that was asked for before the map was ready. showLocation then
            // sets pendingLocation back to null.
            pendingLocation?.let { showLocation(it) }
        }
    }

    /** Puts the pin on the store's location and centres the map on it, at street level. */
    fun showLocation(location: LatLngInfo) {
        val readyMap = map
        if (readyMap == null) {
            pendingLocation = location
            return
        }
        pendingLocation = null
        // Clearing first keeps a single pin when a location is shown again.
        readyMap.clear()
        ContextCompat.getDrawable(activity, R.drawable.loc_pick_icon)?.let { readyMap.addMarker(location, it) }
        // The update is built from the store's location with offset 0. The camera centres there at
        // STORE_ZOOM with padding 0.
        readyMap.applyCameraUpdate(SearchParams(center = location, offset = 0), STORE_ZOOM, 0)
    }

    companion object {
        const val STORE_ZOOM = 15f
    }
}

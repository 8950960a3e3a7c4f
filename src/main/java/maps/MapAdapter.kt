/*
 * Declares what callers may do with a ready map without using the map SDK directly: turning off
 * controls and gestures, moving and reading the camera, converting screen points, and drawing
 * markers, circles and polygons. A caller gets an instance from a map view's ready callback, as
 * MapController does, and calls these methods on it from then on. Circles are the only drawn
 * shapes that can be removed one by one; markers and polygons go only through clear.
 */
package maps

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.location.Location
import app.map.LatLngBounds2
import app.map.SearchParams
import app.map3.LatLng2
import com.app.tgtg.model.remote.item.LatLngInfo
import com.google.android.gms.maps.model.Marker

/**
 * The operations the browse map and the location picker run on a ready map (see MapWrapper).
 * Circles are known by the id addCircle returns.
 */
interface MapAdapter {
    fun disableCompass()

    fun disableMapToolbar()

    fun disableMyLocationButton()

    fun stopAnimation()

    fun disableRotateGestures()

    fun setMyLocationEnabled(z: Boolean)

    fun disableTiltGestures()

    /** Adds a circle of [radius] metres and returns its id. */
    fun addCircle(center: LatLng2, radius: Double, color: Int): String

    fun getCameraLocation(): Location

    fun moveCameraToBounds(bounds: LatLngBounds2, width: Int?, height: Int?)

    fun getBoundsForSize(width: Int, height: Int): LatLngBounds2

    fun setOnMapClickListener(action: () -> Unit)

    fun animateCamera(latLng: LatLng2, zoom: Float?, onFinish: () -> Unit, onCancel: () -> Unit)

    fun drawPolygon(center: LatLng2, color: Int, points: java.util.ArrayList<LatLng2>, holes: java.util.ArrayList<LatLng2>)

    fun getVisibleBounds(): LatLngBounds2

    fun applyMapStyle(context: Context)

    fun getSavedBrowseBounds(): LatLngBounds2

    /**
     * Puts the drawable at info's location. MapController passes its pin drawable here.
     */
    fun addMarker(info: LatLngInfo, drawable: Drawable)

    fun getCurrentZoom(): Float

    fun setOnCameraMoveListener(callback: () -> Unit)

    fun setOnMarkerClickListener(callback: (Marker) -> Boolean)

    /**
     * Converts a pixel point of the map view into a map coordinate.
     */
    fun fromScreenLocation(point: Point): LatLng2

    fun getCameraTarget(): LatLng2

    /**
     * MapController calls this before each new pin, so the store screen keeps a single marker.
     */
    fun clear()

    /** Centres on the update's centre at [zoom], or fits its bounds when it gives a size. */
    fun applyCameraUpdate(update: SearchParams, zoom: Float, padding: Int)

    fun setOnCameraIdleListener(callback: () -> Unit)

    /**
     * Takes the id that addCircle returned. The same id also works with getZoomForCircle.
     */
    fun removeCircle(id: String)

    /** The zoom level at which the circle fills the view, or the current zoom for an unknown id. */
    fun getZoomForCircle(id: String): Float

    fun disableZoomControls()

    fun disableIndoorLevelPicker()

    fun resetMinMaxZoomPreference()

    fun disableZoomGestures()

    fun disableBuildings()
}

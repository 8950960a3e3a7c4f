/*
 * Declares the map operations that callers rely on: camera moves and zoom, location controls,
 * markers and icons, drawn circles and polygons, and camera listeners. Positions pass through as
 * LatLng2 values, except markers, which take LatLngInfo.
 */
package app.map3

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.location.Location
import app.config.MapConfig
import app.map.CameraTarget
import app.map.MapIcon
import com.app.tgtg.model.remote.item.LatLngInfo

/**
 * Adapter for map operations.
 */
interface MapAdapter {
    fun enableMyLocation()

    fun disableMyLocation()

    fun zoomIn()

    fun zoomOut()

    fun hideMyLocationButton()

    fun setCompassEnabled(enabled: Boolean)

    fun showMyLocationButton()

    fun staticMapUrl(center: LatLng2, radius: Double, size: Int): String

    fun getMyLocation(): Location?

    fun setIcon(icon: MapIcon, width: Int?, height: Int?)

    fun createIcon(resId: Int, size: Int): MapIcon

    fun applyConfig(config: MapConfig)

    /**
     * Zoom may be null, and the caller supplies separate callbacks for finishing and for
     * cancelling.
     */
    fun animateCamera(target: LatLng2, zoom: Float?, onFinish: () -> Unit, onCancel: () -> Unit)

    /**
     * The point and hole lists are untyped, so callers and implementations must agree on their
     * element type.
     */
    fun drawArea(center: LatLng2, radius: Int, points: ArrayList<*>, holes: ArrayList<*>)

    fun defaultIcon(): MapIcon

    fun setMapStyle(context: Context)

    fun selectedIcon(): MapIcon

    fun addMarker(position: LatLngInfo, icon: Drawable)

    fun getZoom(): Float

    fun setOnCameraMoveListener(listener: () -> Unit)

    /**
     * Maps a screen pixel Point to a LatLng2 coordinate.
     */
    fun fromScreenLocation(point: Point): LatLng2

    fun getCameraCenter(): LatLng2

    fun clear()

    /**
     * Omitted arguments default to zoom 15 and zero padding.
     */
    fun moveCamera(target: CameraTarget, zoom: Float = 15f, padding: Int = 0)

    fun setOnCameraIdleListener(listener: () -> Unit)

    fun removeMarker(id: String)

    fun getMarkerZIndex(id: String): Float

    fun disableAllGestures()

    fun enableAllGestures()

    fun removeCircle()

    fun removePolygons()

    fun resetCamera()
}

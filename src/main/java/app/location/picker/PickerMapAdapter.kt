/*
 * Lets the location picker call its map the same way before and after the map is ready. Every
 * method checks map, and while it is null it falls back to fallbackCenter, a zero-size box around
 * that point, DEFAULT_ZOOM or doing nothing. attach stores the wrapper and sends its idle events
 * to onCameraIdle and hand gestures to moveListener, so listeners set earlier start working once
 * it runs. The marker setters own what they add and remove their previous markers first.
 */
package app.location.picker

import android.graphics.drawable.Drawable
import app.map.LatLngBounds2
import app.map2.MapWrapper
import app.map3.LatLng2
import com.app.tgtg.model.remote.item.LatLngInfo
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlin.math.ln

/**
 * The location picker's map, under the names its helpers call: the radius circle (known by the id
 * addCircle returns), the camera, one marker for the picked point, the store markers, and the
 * camera-idle callbacks (one steady listener, plus one-shot actions run the next time the camera
 * comes to rest). Until the map is ready ([attach]) there is nothing to draw on: drawing calls do
 * nothing, addCircle returns null and the map centre is the point given as [fallbackCenter].
 */
class PickerMapAdapter {

    /** The ready map, or null before it is. */
    var map: MapWrapper? = null
        /**
         * Only attach sets this and nothing here clears it, so once isReady is true it stays true.
         */
        private set

    /** The centre reported while there is no map (the picker's current choice). */
    var fallbackCenter: LatLng2 = LatLng2(0.0, 0.0)

    private var idleListener: (() -> Unit)? = null
    private val idleActions = ArrayList<() -> Unit>()
    private var moveListener: (() -> Unit)? = null
    private var pickedMarker: Marker? = null
    private val storeMarkers = ArrayList<Marker>()

    val isReady: Boolean
        get() = map != null

    fun attach(wrapper: MapWrapper) {
        map = wrapper
        wrapper.setOnCameraIdleListener { onCameraIdle() }
        // Only moves the user starts by hand; the picker's own camera animations don't count.
        wrapper.map.setOnCameraMoveStartedListener { reason ->
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) moveListener?.invoke()
        }
    }

    private fun onCameraIdle() {
        idleListener?.invoke()
        // The queue is copied and cleared before any action runs. An action that calls doOnMapIdle
        // again therefore waits for the next idle event, and the loop never sees its list change.
        val actions = ArrayList(idleActions)
        idleActions.clear()
        actions.forEach { it() }
    }

    /** Runs [action] once, the next time the camera comes to rest (at once when there is no map). */
    fun doOnMapIdle(action: () -> Unit) {
        // No idle listener is registered until attach, so without a map the action runs here,
        // inside this call.
        if (map == null) {
            action()
        } else {
            idleActions.add(action)
        }
    }

    /** Called each time the camera comes to rest; replaces the previous one. */
    fun setOnCameraIdle(action: () -> Unit) {
        idleListener = action
    }

    /** Called when the user starts moving the map by hand. */
    fun setOnCameraMove(action: () -> Unit) {
        moveListener = action
    }

    /** A circle of [radius] metres; its id, or null without a map. */
    fun addCircle(center: LatLng2, radius: Double, color: Int): String? = map?.addCircle(center, radius, color)

    fun removeCircle(id: String) {
        map?.removeCircle(id)
    }

    fun getCircle(id: String): Circle? = map?.circles?.get(id)

    /** The zoom at which the circle fills the view. */
    fun zoomLevelForCircle(id: String): Float = map?.getZoomForCircle(id) ?: DEFAULT_ZOOM

    /**
     * Without a map there is no camera to move. The target becomes fallbackCenter, which
     * getMapCenter then reports, and onCancel runs at once; onFinish never runs in this case.
     */
    fun animateCamera(target: LatLng2, zoom: Float?, onFinish: () -> Unit, onCancel: () -> Unit) {
        val wrapper = map
        if (wrapper == null) {
            fallbackCenter = target
            onCancel()
            return
        }
        wrapper.animateCamera(target, zoom, onFinish, onCancel)
    }

    /** Moves the camera to [center] at the zoom that fits [circle] (its radius in metres). */
    fun zoomToCircle(center: LatLng2, circle: Circle?, onFinish: () -> Unit, onCancel: () -> Unit) {
        // A null circle gives a null zoom, which animateCamera passes on unchanged.
        val zoom = circle?.let { zoomForRadius(it.radius) }
        animateCamera(center, zoom, onFinish, onCancel)
    }

    fun getMapCenter(): LatLng2 = map?.getCameraTarget() ?: fallbackCenter

    /** The part of the map in view; a box around the fallback centre without a map. */
    fun getVisibleBounds(): LatLngBounds2 = map?.getVisibleBounds()
        ?: LatLngBounds2(
            LatLngInfo(fallbackCenter.latitude, fallbackCenter.longitude),
            LatLngInfo(fallbackCenter.latitude, fallbackCenter.longitude)
        )

    /** Shows the one marker for the picked point at [position], or removes it for null. */
    fun setMarker(position: LatLngInfo?, icon: Drawable? = null) {
        // The old marker is removed even when there is no map or the position is null, so both
        // cases leave no picked marker.
        pickedMarker?.remove()
        pickedMarker = null
        val wrapper = map ?: return
        if (position == null) return
        val options = MarkerOptions().position(LatLng(position.latitude, position.longitude))
        if (icon != null) options.icon(MapWrapper.toBitmapDescriptor(icon))
        pickedMarker = wrapper.map.addMarker(options)
    }

    /** Replaces the store markers with [positions]. */
    fun setStoreMarkers(positions: List<LatLngInfo>, icon: Drawable) {
        // Removal happens before the map check, so without a map this only clears the list.
        storeMarkers.forEach { it.remove() }
        storeMarkers.clear()
        val wrapper = map ?: return
        val descriptor = MapWrapper.toBitmapDescriptor(icon)
        for (position in positions) {
            // A null from addMarker is skipped, so storeMarkers holds only markers that the next
            // call can remove.
            wrapper.map.addMarker(MarkerOptions().position(LatLng(position.latitude, position.longitude)).icon(descriptor))
                ?.let(storeMarkers::add)
        }
    }

    /**
     * zoomForRadius takes log2 through ln. A radius of 250 gives 16 - log2(1) = 16, and 1000 gives
     * 16 - log2(4) = 14. A radius of 0 gives positive infinity, and a negative radius gives NaN.
     */
    companion object {
        /**
         * Returned by zoomLevelForCircle when the map lookup yields null, as it does before
         * attach.
         */
        const val DEFAULT_ZOOM = 12f

        /** As MapWrapper.getZoomForCircle: zoom 16 shows 500 m, each step down doubles it. */
        fun zoomForRadius(radius: Double): Float = (16 - ln(radius * 2 / 500) / ln(2.0)).toFloat()
    }
}

/*
 * Implements MapAdapter on top of a Google Maps GoogleMap, translating between the app's LatLng2,
 * LatLngInfo and LatLngBounds2 types and the SDK's LatLng and LatLngBounds through the companion
 * helpers. MapReadyListener creates one instance per ready map. The constructor installs
 * ZoomUpdater, so the cached zoom follows the camera until another camera-idle listener is set.
 * Drawn shapes are tracked in two places: the polygon field, which drawPolygon swaps, and the
 * circles table, which addCircle fills and which removeCircle and getZoomForCircle read. Most SDK
 * calls catch RemoteException and rethrow it as RuntimeRemoteException.
 */
package app.map2

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Looper
import android.os.RemoteException
import app.map.LatLngBounds2
import app.map.SearchParams
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.LatLngInfo
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import java.io.ByteArrayOutputStream
import java.io.IOException
import app.map3.LatLng2
import maps.MapAdapter
import config.AppConfig

class MapWrapper(val map: GoogleMap) : MapAdapter {
    /**
     * The polygon last added by drawPolygon, or null before the first call. drawPolygon removes it
     * before adding the next one.
     */
    var polygon: Polygon? = null
    /**
     * Circles added through addCircle, keyed by the id that addCircle returns. removeCircle and
     * getZoomForCircle look them up here, and they skip any id that is not in the table.
     */
    val circles: LinkedHashMap<String, Circle> = LinkedHashMap()
    /**
     * Cached zoom. It is read from the camera at construction and refreshed by ZoomUpdater on
     * camera idle and by getCurrentZoom on the main thread, so getCurrentZoom has a value to
     * return from other threads.
     */
    var zoom = map.cameraPosition.zoom

    init {
        // Keeps the cached zoom level in sync with the camera
        try {
            map.setOnCameraIdleListener(ZoomUpdater(this))
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun disableCompass() {
        try {
            map.uiSettings.isCompassEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun disableMapToolbar() {
        try {
            map.uiSettings.isMapToolbarEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun disableMyLocationButton() {
        try {
            map.uiSettings.isMyLocationButtonEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun stopAnimation() {
        try {
            map.stopAnimation()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun disableRotateGestures() {
        try {
            map.uiSettings.isRotateGesturesEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Enabling needs location permission already granted. Without it the SDK throws
     * SecurityException, which is not caught here.
     */
    override fun setMyLocationEnabled(z: Boolean) {
        try {
            map.isMyLocationEnabled = z
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun disableTiltGestures() {
        try {
            map.uiSettings.isTiltGesturesEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun addCircle(
        center: LatLng2,
        radius: Double,
        color: Int
    ): String {
        // Only the center, the radius in meters and the fill color are set. Stroke and all other
        // options keep the SDK defaults.
        val circleOptions = CircleOptions()
        circleOptions.center(LatLng(center.latitude, center.longitude))
        circleOptions.radius(radius)
        circleOptions.fillColor(color)
        val circle = try {
            map.addCircle(circleOptions)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val circleDelegate: Circle = circle
        val id = try {
            circleDelegate.id
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // The circle is stored under its SDK-assigned id so removeCircle and getZoomForCircle can
        // find it later. The same id is read again below and returned to the caller.
        circles[id] = circle
        return try {
            circleDelegate.id
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Builds a Location that holds only the camera target's latitude and longitude. Every other
     * Location field keeps its default.
     */
    override fun getCameraLocation(): Location {
        val location = Location("")
        location.longitude = map.cameraPosition.target.longitude
        location.latitude = map.cameraPosition.target.latitude
        return location
    }

    override fun moveCameraToBounds(
        bounds: LatLngBounds2,
        width: Int?,
        height: Int?
    ) {
        val cameraUpdate: CameraUpdate

        // With a size given, the bounds are fitted to that width and height in pixels. Without
        // one, the two-argument form uses the map view's own size, which the SDK only knows once
        // the view has been laid out. Padding is 0 in both cases.
        if (width != null && height != null) {
            val latLngBounds = toLatLngBounds(bounds)
            cameraUpdate = try {
                CameraUpdateFactory.newLatLngBounds(latLngBounds, width, height, 0)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        } else {
            val latLngBounds = toLatLngBounds(bounds)
            cameraUpdate = try {
                CameraUpdateFactory.newLatLngBounds(latLngBounds, 0)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }

        try {
            map.moveCamera(cameraUpdate)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun getBoundsForSize(width: Int, height: Int): LatLngBounds2 {
        // Screen point (0,0) is the top-left of the map view and (width, height) is the
        // bottom-right. These two are therefore the north-west and south-east corners, not the
        // south-west and north-east that the names say.
        val southwest: LatLng2 = fromScreenLocation(Point(0, 0))
        val northeast: LatLng2 = fromScreenLocation(Point(width, height))
        // The builder turns the two diagonal corners into true south-west and north-east corners.
        // For example, top-left (10, 20) and bottom-right (5, 25) give south-west (5, 20) and
        // north-east (10, 25).
        val builder = LatLngBounds.Builder()
        builder.include(LatLng(southwest.latitude, southwest.longitude))
        builder.include(LatLng(northeast.latitude, northeast.longitude))
        val bounds = builder.build()
        return LatLngBounds2(
            toLatLngInfo(bounds.southwest),
            toLatLngInfo(bounds.northeast)
        )
    }

    /**
     * This replaces any earlier click listener on the map. The tapped LatLng that the SDK supplies
     * is dropped, so action gets no arguments.
     */
    override fun setOnMapClickListener(action: () -> Unit) {
        val listener = GoogleMap.OnMapClickListener { action() }
        try {
            map.setOnMapClickListener(listener)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun animateCamera(
        latLng: LatLng2,
        zoom: Float?,
        onFinish: () -> Unit,
        onCancel: () -> Unit
    ) {
        // A given zoom moves to the point and sets that zoom. A null zoom pans to the point and
        // keeps the current zoom.
        if (zoom != null) {
            val latLng2 = LatLng(latLng.latitude, latLng.longitude)
            val cameraUpdate = try {
                CameraUpdateFactory.newLatLngZoom(latLng2, zoom.toFloat())
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            try {
                // The SDK calls onFinish when the animation completes, or onCancel when it is
                // interrupted, for example by stopAnimation or a user gesture.
                map.animateCamera(
                    cameraUpdate,
                    ZoomAnimationCallback(onFinish, onCancel)
                )
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        } else {
            val latLng2 = LatLng(latLng.latitude, latLng.longitude)
            val cameraUpdate = try {
                CameraUpdateFactory.newLatLng(latLng2)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            try {
                map.animateCamera(
                    cameraUpdate,
                    PlainAnimationCallback(onFinish, onCancel)
                )
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
    }

    override fun drawPolygon(
        center: LatLng2,
        color: Int,
        points: java.util.ArrayList<LatLng2>,
        holes: java.util.ArrayList<LatLng2>
    ) {
        // With strokeWidth 0 no outline is drawn, so only the fill shows. The holes list becomes a
        // single inner ring cut out of the filled area.
        val polygonOptions = PolygonOptions().apply {
            fillColor(color)
            addAll(points.map { LatLng(it.latitude, it.longitude) })
            addHole(holes.map { LatLng(it.latitude, it.longitude) }.toMutableList())
            strokeWidth(0f)
        }
        // Only one polygon is shown at a time
        polygon?.let {
            try {
                it.remove()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        polygon = try {
            map.addPolygon(polygonOptions)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun getVisibleBounds(): LatLngBounds2 {
        // visibleRegion.latLngBounds is the smallest box that holds the visible area, so with a
        // tilted camera it can reach past what is on screen. The region is fetched twice, once for
        // each corner.
        val southwestRegion = try {
            map.projection.visibleRegion
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val southwest = toLatLngInfo(southwestRegion.latLngBounds.southwest)
        val northeastRegion = try {
            map.projection.visibleRegion
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val northeast = toLatLngInfo(northeastRegion.latLngBounds.northeast)
        return LatLngBounds2(
            southwest,
            northeast
        )
    }

    override fun applyMapStyle(context: Context) {
        val jsonResource = R.raw.map_style

        // openRawResource throws Resources.NotFoundException by itself if the resource is missing,
        // and that call sits outside the try below.
        val stream = context.resources.openRawResource(jsonResource)
        val styleOptions = try {
            val output = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            try {
                // Copies the stream in 1024-byte chunks until read returns -1 at the end of the
                // stream.
                while (true) {
                    val read = stream.read(buffer, 0, 1024)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
            } finally {
                // Both streams are closed even when reading fails. Closing a ByteArrayOutputStream
                // keeps its bytes, so toByteArray below still works.
                closeQuietly(stream)
                closeQuietly(output)
            }
            // The whole resource is decoded as UTF-8 text and handed to MapStyleOptions as the
            // style JSON.
            MapStyleOptions(String(output.toByteArray(), charset("UTF-8")))
        } catch (e: IOException) {
            // A read failure is rethrown as Resources.NotFoundException naming the resource id.
            // Callers therefore see one exception type for both missing and unreadable resources.
            throw Resources.NotFoundException(
                "Failed to read resource " + jsonResource + ": " + e.toString()
            )
        }

        try {
            map.setMapStyle(styleOptions)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun getSavedBrowseBounds(): LatLngBounds2 {
        // Each coordinate is stored as the raw bits of a Double in a Long preference, under the
        // AppConfig key prefix plus a fixed suffix. longBitsToDouble restores the value exactly,
        // and a missing key falls back to the bits of 0.0.
        val northEastLat = java.lang.Double.longBitsToDouble(
            AppConfig.getPreferences().getLong(
                AppConfig.getKeyPrefix() + "_browseMapNorthEastLat",
                java.lang.Double.doubleToLongBits(0.0)
            )
        )
        val northEastLng = java.lang.Double.longBitsToDouble(
            AppConfig.getPreferences().getLong(
                AppConfig.getKeyPrefix() + "_browseMapNorthEastLng",
                java.lang.Double.doubleToLongBits(0.0)
            )
        )

        val southWestLat = java.lang.Double.longBitsToDouble(
            AppConfig.getPreferences().getLong(
                AppConfig.getKeyPrefix() + "_browseMapSouthWestLat",
                java.lang.Double.doubleToLongBits(0.0)
            )
        )
        val southWestLng = java.lang.Double.longBitsToDouble(
            AppConfig.getPreferences().getLong(
                AppConfig.getKeyPrefix() + "_browseMapSouthWestLng",
                java.lang.Double.doubleToLongBits(0.0)
            )
        )

        // With nothing saved, all four values are 0.0 and the result is a zero-size bounds at
        // latitude 0, longitude 0. Passing both points through the builder rebuilds the corners,
        // so swapped corners still come back as south-west and north-east.
        val northEast = LatLngInfo(northEastLat, northEastLng)
        val southWest = LatLngInfo(southWestLat, southWestLng)
        val builder = LatLngBounds.Builder()
        builder.include(toLatLng(southWest))
        builder.include(toLatLng(northEast))
        val bounds = builder.build()
        return LatLngBounds2(
            toLatLngInfo(bounds.southwest),
            toLatLngInfo(bounds.northeast)
        )
    }

    override fun addMarker(info: LatLngInfo, drawable: Drawable) {
        val options = MarkerOptions().apply {
            // toBitmapDescriptor rasterizes the drawable on every call. The returned Marker is not
            // kept, so clear is this class's only way to remove it.
            icon(toBitmapDescriptor(drawable))
            position(toLatLng(info))
        }
        try {
            map.addMarker(options)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun getCurrentZoom(): Float {
        // The camera position can only be read on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            zoom = map.cameraPosition.zoom
        }
        // Off the main thread this returns the cached value: the zoom at construction, at the last
        // camera-idle update, or from the last main-thread call.
        return zoom
    }

    override fun setOnCameraMoveListener(callback: () -> Unit) {
        try {
            // This replaces any earlier move listener. The SDK calls it repeatedly while the
            // camera moves.
            map.setOnCameraMoveListener(
                GoogleMap.OnCameraMoveListener { callback() }
            )
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun setOnMarkerClickListener(callback: (Marker) -> Boolean) {
        try {
            // The callback's Boolean goes back to the SDK. True marks the click as handled and
            // skips the default behavior of centering the camera and opening the info window.
            map.setOnMarkerClickListener(GoogleMap.OnMarkerClickListener { callback(it) })
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun fromScreenLocation(point: Point): LatLng2 {
        val latLng = try {
            // point is in pixels, measured from the map view's top-left corner.
            map.projection.fromScreenLocation(point)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        return LatLng2(latLng.latitude, latLng.longitude)
    }

    override fun getCameraTarget(): LatLng2 {
        val target = map.cameraPosition.target
        return LatLng2(target.latitude, target.longitude)
    }

    override fun clear() {
        try {
            // map.clear removes every marker, circle and polygon from the map. The circles table
            // and the polygon field still hold their old objects afterwards.
            map.clear()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun applyCameraUpdate(
        update: SearchParams,
        zoom: Float,
        padding: Int
    ) {
        // Nothing happens when update.center is null.
        update.center?.let {
            val height = update.offset
            val cameraUpdate: CameraUpdate

            // offset is used as the height and limit as the width, both in pixels. A non-zero
            // offset fits update.bounds into that size with padding and ignores zoom; here bounds,
            // limit and offset must be non-null or a !! throws. A null offset is not equal to 0,
            // so it also takes this branch and throws at height!!. An offset of 0 centres on
            // center at the given zoom, and padding goes unused.
            if (height != 0) {
                val latLngBounds = toLatLngBounds(update.bounds!!)
                val width = update.limit!!
                cameraUpdate = try {
                    CameraUpdateFactory.newLatLngBounds(latLngBounds, width, height!!, padding)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            } else {
                val latLng = toLatLng(it)
                cameraUpdate = try {
                    CameraUpdateFactory.newLatLngZoom(latLng, zoom)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            try {
                map.moveCamera(cameraUpdate)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
    }

    override fun setOnCameraIdleListener(callback: () -> Unit) {
        try {
            // The map keeps only one camera-idle listener, so this replaces the ZoomUpdater
            // installed in init. After this call, only getCurrentZoom on the main thread refreshes
            // the cached zoom.
            map.setOnCameraIdleListener(
                FunctionListener(
                    callback
                )
            )
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun removeCircle(id: String) {
        // An unknown id skips the SDK call. The entry is removed from the table either way, so a
        // second call with the same id does nothing.
        circles.get(id)?.let {
            try {
                it.remove()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        circles.remove(id)
    }

    override fun getZoomForCircle(id: String): Float {
        // This local zoom shadows the cached field, which stays unchanged. A circle id not in the
        // table returns the current camera zoom.
        var zoom = map.cameraPosition.zoom

        // Zoom level derived from the circle's radius
        circles[id]?.let {
            val radius = try {
                it.radius
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            // zoom = 16 - log2(2 * radius / 500), so each doubling of the radius lowers the zoom
            // by one. For example, a radius of 250 gives 16 - log2(1) = 16, and a radius of 1000
            // gives 16 - log2(4) = 14.
            zoom = (16 - Math.log(radius * 2 / 500) / Math.log(2.0)).toFloat()
        }
        return zoom
    }

    override fun disableZoomControls() {
        try {
            map.uiSettings.isZoomControlsEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun disableIndoorLevelPicker() {
        try {
            map.uiSettings.isIndoorLevelPickerEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun resetMinMaxZoomPreference() {
        try {
            map.resetMinMaxZoomPreference()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun disableZoomGestures() {
        try {
            map.uiSettings.isZoomGesturesEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun disableBuildings() {
        try {
            map.isBuildingsEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    companion object {
        /**
         * Converts the app's bounds through the builder, so the result has valid south-west and
         * north-east corners even if the two input corners are swapped.
         */
        @JvmStatic
        fun toLatLngBounds(bounds: LatLngBounds2): LatLngBounds {
            val builder = LatLngBounds.Builder()
            builder.include(toLatLng(bounds.southWest))
            builder.include(toLatLng(bounds.northEast))
            return builder.build()
        }

        @JvmStatic
        fun toLatLng(info: LatLngInfo): LatLng = LatLng(info.latitude, info.longitude)

        @JvmStatic
        fun toLatLngInfo(latLng: LatLng): LatLngInfo = LatLngInfo(latLng.latitude, latLng.longitude)

        /** Draws the drawable at its intrinsic size into a bitmap the map can show as an icon. */
        @JvmStatic
        fun toBitmapDescriptor(drawable: Drawable) = BitmapDescriptorFactory.fromBitmap(
            android.graphics.Bitmap.createBitmap(
                drawable.intrinsicWidth.coerceAtLeast(1),
                drawable.intrinsicHeight.coerceAtLeast(1),
                android.graphics.Bitmap.Config.ARGB_8888
            ).also {
                // coerceAtLeast(1) above keeps the bitmap at least 1x1, because a drawable without
                // an intrinsic size reports -1 and createBitmap rejects sizes below 1.
                val canvas = android.graphics.Canvas(it)
                // Setting the bounds to the whole canvas makes the drawable fill the bitmap,
                // overwriting whatever bounds it had before.
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
            }
        )

        /**
         * Closes the stream if it is non-null and drops any IOException, so a close in a finally
         * block cannot replace an exception already in flight.
         */
        @JvmStatic
        fun closeQuietly(closeable: java.io.Closeable?) {
            try {
                closeable?.close()
            } catch (ignored: IOException) {
            }
        }
    }

    /**
     * Forwards the outcome of a zoom-changing camera animation to the two lambdas. The SDK calls
     * onFinish or onCancel for each animation.
     */
    class ZoomAnimationCallback(
        val finished: () -> Unit,
        val cancelled: () -> Unit
    ) : GoogleMap.CancelableCallback {
        override fun onFinish() {
            finished()
        }

        override fun onCancel() {
            cancelled()
        }
    }

    /**
     * Does the same forwarding as ZoomAnimationCallback, but is used for animations that keep the
     * current zoom.
     */
    class PlainAnimationCallback(
        val finished: () -> Unit,
        val cancelled: () -> Unit
    ) : GoogleMap.CancelableCallback {
        override fun onFinish() {
            finished()
        }

        override fun onCancel() {
            cancelled()
        }
    }
}

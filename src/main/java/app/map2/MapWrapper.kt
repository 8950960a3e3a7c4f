package app.map2

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Looper
import android.os.RemoteException
import androidx.activity.q_2
import app.location.picker.DismissViewAction
import app.map.LatLngBounds2
import app.map.SearchParams
import bo.app.w6_2
import com.adyen.checkout.card.l_2
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.LatLngInfo
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.RuntimeRemoteException
import ff.m_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import maps.LatLng2
import maps.MapAdapter
import ne.p_2
import config.AppConfig
import util.StringConcat

/**
 * Adapts the map object to MapAdapter. Every remote call failure is rethrown unchecked as
 * RuntimeRemoteException.
 */
class MapWrapper(val map: lf.b_2) : MapAdapter {
    var polygon: nf.i_2? = null
    val circles: LinkedHashMap<String, nf.c_2> = LinkedHashMap()
    /**
     * Cached zoom, read at construction. Read it through getCurrentZoom, which refreshes it only
     * on the main thread.
     */
    var zoom = map.a().c

    init {
        // Keeps the cached zoom level in sync with the camera
        try {
            // The listener is registered through the same call as setOnCameraIdleListener, so the
            // two may replace each other, depending on the map.
            map.a.u0(lf.r_2(ZoomUpdater(this)))
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun disableCompass() {
        try {
            (map.c().b as mf.e_2).A()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun disableMapToolbar() {
        try {
            (map.c().b as mf.e_2).F()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun disableMyLocationButton() {
        try {
            (map.c().b as mf.e_2).H()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun stopAnimation() {
        try {
            map.a.J()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun disableRotateGestures() {
        try {
            (map.c().b as mf.e_2).K()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun setMyLocationEnabled(z: Boolean) {
        try {
            map.a.L(z)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun disableTiltGestures() {
        try {
            (map.c().b as mf.e_2).N()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun addCircle(
        center: LatLng2,
        radius: Double,
        color: Int
    ): String {
        val circleOptions = nf.d_2()
        circleOptions.b = LatLng(center.latitude, center.longitude)
        circleOptions.c = radius
        circleOptions.e = color
        val circle = try {
            nf.c_2(map.a.a0(circleOptions))
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val circleDelegate: m_2 = circle.a
        val id = try {
            circleDelegate.e()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // Circles are keyed by the map's own id so that removeCircle and getZoomForCircle can find
        // them later. A repeated id replaces the earlier entry.
        circles[id] = circle
        // Returns the id from a second remote call, not the stored value.
        return try {
            circleDelegate.e()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun getCameraLocation(): Location {
        // The provider name is left empty because only the coordinates are used.
        val location = Location("")
        location.longitude = map.a().b.longitude
        location.latitude = map.a().b.latitude
        return location
    }

    override fun moveCameraToBounds(
        bounds: LatLngBounds2,
        width: Int?,
        height: Int?
    ) {
        val cameraUpdate: lf.a_2

        // Size-aware bounds fitting is used only when both width and height are known. If either
        // is null, the bounds-only update is used. Both use zero padding.
        if (width != null && height != null) {
            val latLngBounds = toLatLngBounds(bounds)
            cameraUpdate = try {
                val factory: mf.a_2 = a0.q_2.f
                p_2.i(factory, "CameraUpdateFactory is not initialized")
                lf.a_2(factory.N0(latLngBounds, width, height, 0))
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        } else {
            val latLngBounds = toLatLngBounds(bounds)
            cameraUpdate = try {
                val factory: mf.a_2 = a0.q_2.f
                p_2.i(factory, "CameraUpdateFactory is not initialized")
                lf.a_2(factory.Q(latLngBounds, 0))
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }

        try {
            map.a.K0(cameraUpdate.a)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun getBoundsForSize(width: Int, height: Int): LatLngBounds2 {
        // Screen point (0, 0) is the top-left corner and (width, height) the bottom-right, so
        // these two names do not match compass corners. The builder below reorders them into a
        // true southwest and northeast.
        val southwest: LatLng2 = fromScreenLocation(Point(0, 0))
        val northeast: LatLng2 = fromScreenLocation(Point(width, height))
        val builder = LatLngBounds.Builder()
        builder.include(LatLng(southwest.latitude, southwest.longitude))
        builder.include(LatLng(northeast.latitude, northeast.longitude))
        val bounds = builder.build()
        return LatLngBounds2(
            q_2.q0(bounds.southwest),
            q_2.q0(bounds.northeast)
        )
    }

    override fun setOnMapClickListener(action: DismissViewAction) {
        val listener = w6_2(action)
        try {
            map.a.w0(lf.p_2(listener))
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
        // With a zoom level the camera moves to the target and zooms as well. Without one, it pans
        // and keeps the current zoom. Either way, onFinish or onCancel runs when the animation
        // ends.
        if (zoom != null) {
            val latLng2 = LatLng(latLng.latitude, latLng.longitude)
            val cameraUpdate = try {
                val factory: mf.a_2 = a0.q_2.f
                p_2.i(factory, "CameraUpdateFactory is not initialized")
                val update = factory.t1(latLng2, zoom.toFloat())
                p_2.h(update)
                update
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            try {
                map.a.v1(
                    cameraUpdate,
                    lf.g(ZoomAnimationCallback(onFinish, onCancel))
                )
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        } else {
            val latLng2 = LatLng(latLng.latitude, latLng.longitude)
            val cameraUpdate = try {
                val factory: mf.a_2 = a0.q_2.f
                p_2.i(factory, "CameraUpdateFactory is not initialized")
                val update = factory.k0(latLng2)
                p_2.h(update)
                update
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            try {
                map.a.v1(
                    cameraUpdate,
                    lf.g(PlainAnimationCallback(onFinish, onCancel))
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
        val polygonOptions = nf.j_2().apply {
            f = color
            this.b.addAll(points.map { LatLng(it.latitude, it.longitude) })
            // All holes become a single hole ring in the polygon. An empty holes list still adds
            // an empty ring.
            this.c.add(holes.map { LatLng(it.latitude, it.longitude) }.toMutableList())
            // A stroke width of 0 draws no outline.
            d = 0f
        }
        // Only one polygon is shown at a time
        polygon?.let {
            // Removes the previous polygon before the new one is added, so this wrapper tracks
            // only one.
            try {
                it.a.v()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        polygon = try {
            nf.i_2(map.a.y0(polygonOptions))
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun getVisibleBounds(): LatLngBounds2 {
        val southwestRegion = try {
            map.b().a.r0()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // The visible region is fetched twice, once for each corner, so a camera move between the
        // two calls can mix corners from different frames.
        val southwest = q_2.q0(southwestRegion.f.southwest)
        val northeastRegion = try {
            map.b().a.r0()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val northeast = q_2.q0(northeastRegion.f.northeast)
        return LatLngBounds2(
            southwest,
            northeast
        )
    }

    override fun applyMapStyle(context: Context) {
        val jsonResource = R.raw.map_style

        val stream = context.resources.openRawResource(jsonResource)
        val styleOptions = try {
            val output = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            // Copies the raw resource in 1024-byte chunks until read returns -1 (end of stream).
            // Both streams are closed in finally, even when a read fails.
            try {
                while (true) {
                    val read = stream.read(buffer, 0, 1024)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
            } finally {
                se.d_2.a(stream)
                se.d_2.a(output)
            }
            // The style JSON is decoded as UTF-8.
            nf.e_2(String(output.toByteArray(), charset("UTF-8")))
        } catch (e: IOException) {
            // A read failure is reported as a missing resource, with the cause's text in the
            // message.
            throw Resources.NotFoundException(
                StringConcat.concat("Failed to read resource 2131951619: ", e.toString())
            )
        }

        try {
            map.a.f1(styleOptions)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun getSavedBrowseBounds(): LatLngBounds2 {
        // Coordinates are stored as raw double bits in long preferences. A missing key reads as
        // 0.0, so bounds never saved collapse to the single point (0, 0).
        val northEastLat = java.lang.Double.longBitsToDouble(
            AppConfig.getPreferences().getLong(
                StringConcat.build(StringBuilder(), "_browseMapNorthEastLat"),
                java.lang.Double.doubleToLongBits(0.0)
            )
        )
        val northEastLng = java.lang.Double.longBitsToDouble(
            AppConfig.getPreferences().getLong(
                StringConcat.build(StringBuilder(), "_browseMapNorthEastLng"),
                java.lang.Double.doubleToLongBits(0.0)
            )
        )

        val southWestLat = java.lang.Double.longBitsToDouble(
            AppConfig.getPreferences().getLong(
                StringConcat.build(StringBuilder(), "_browseMapSouthWestLat"),
                java.lang.Double.doubleToLongBits(0.0)
            )
        )
        val southWestLng = java.lang.Double.longBitsToDouble(
            AppConfig.getPreferences().getLong(
                StringConcat.build(StringBuilder(), "_browseMapSouthWestLng"),
                java.lang.Double.doubleToLongBits(0.0)
            )
        )

        val northEast = LatLngInfo(northEastLat, northEastLng)
        val southWest = LatLngInfo(southWestLat, southWestLng)
        // The builder reorders the corners, so the result stays valid even if the saved values are
        // swapped.
        val builder = LatLngBounds.Builder()
        builder.include(q_2.p0(southWest))
        builder.include(q_2.p0(northEast))
        val bounds = builder.build()
        return LatLngBounds2(
            q_2.q0(bounds.southwest),
            q_2.q0(bounds.northeast)
        )
    }

    override fun addMarker(info: LatLngInfo, drawable: Drawable) {
        val options = nf.g().apply {
            e = q_2.s(drawable)
            u(q_2.p0(info))
        }
        try {
            map.a.V0(options)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun getCurrentZoom(): Float {
        // The camera position can only be read on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            zoom = map.a().c
        }
        return zoom
    }

    override fun setOnCameraMoveListener(callback: () -> Unit) {
        try {
            map.a.s1(
                lf.q_2(l_2(4, callback))
            )
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun fromScreenLocation(point: Point): LatLng2 {
        val latLng = try {
            map.b().a.J0(ve.c_2(point))
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        return LatLng2(latLng.latitude, latLng.longitude)
    }

    override fun getCameraTarget(): LatLng2 {
        val target = map.a().b
        return LatLng2(target.latitude, target.longitude)
    }

    override fun clear() {
        try {
            map.a.clear()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun applyCameraUpdate(
        update: SearchParams,
        zoom: Float,
        padding: Int
    ) {
        update.target?.let {
            val height = update.height
            val cameraUpdate: lf.a_2

            // A nonzero height means bounds fitting, which needs bounds, width and height all
            // non-null, or the !! throws. A null height also counts as nonzero and reaches
            // height!!. A zero height centres on the target at the given zoom. A null target does
            // nothing.
            if (height != 0) {
                val latLngBounds = toLatLngBounds(update.bounds!!)
                val width = update.width!!
                cameraUpdate = try {
                    val factory: mf.a_2 = a0.q_2.f
                    p_2.i(factory, "CameraUpdateFactory is not initialized")
                    lf.a_2(factory.N0(latLngBounds, width, height!!, padding))
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            } else {
                val latLng = q_2.p0(it)
                cameraUpdate = try {
                    val factory: mf.a_2 = a0.q_2.f
                    p_2.i(factory, "CameraUpdateFactory is not initialized")
                    lf.a_2(factory.t1(latLng, zoom))
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            try {
                // Unlike animateCamera, this update is applied without animation.
                map.a.B1(cameraUpdate.a)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
    }

    override fun setOnCameraIdleListener(callback: () -> Unit) {
        try {
            map.a.u0(
                lf.r_2(
                    FunctionListener(
                        callback
                    )
                )
            )
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun removeCircle(id: String) {
        // Removes the circle from the map first, then from the map of ids. An unknown id is a
        // no-op.
        circles.get(id)?.let {
            try {
                it.a.f()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        circles.remove(id)
    }

    override fun getZoomForCircle(id: String): Float {
        // Falls back to the current camera zoom when the id is unknown.
        var zoom = map.a().c

        // Zoom level derived from the circle's radius
        circles[id]?.let {
            val radius = try {
                it.a.a()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            // Each zoom step halves the ground distance shown, so zoom 16 fits 500 m. Example:
            // radius 500 gives diameter 1000, log2(1000 / 500) = 1, so zoom 15. Radius 0 gives an
            // infinite result.
            zoom = (16 - Math.log(radius * 2 / 500) / Math.log(2.0)).toFloat()
        }
        return zoom
    }

    override fun disableZoomControls() {
        try {
            (map.c().b as mf.e_2).o()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun disableIndoorLevelPicker() {
        try {
            (map.c().b as mf.e_2).q()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun resetMinMaxZoomPreference() {
        try {
            map.a.r()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun disableZoomGestures() {
        try {
            (map.c().b as mf.e_2).t()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun disableBuildings() {
        try {
            map.a.x()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    companion object {
        @JvmStatic
        fun toLatLngBounds(bounds: LatLngBounds2): LatLngBounds {
            // The builder orders the corners, so swapped input still yields a valid box.
            val builder = LatLngBounds.Builder()
            builder.include(q_2.p0(bounds.southwest))
            builder.include(q_2.p0(bounds.northeast))
            return builder.build()
        }
    }

    /**
     * Passed when a zoom level is given. It is the same as PlainAnimationCallback apart from the
     * name.
     */
    class ZoomAnimationCallback(
        val finished: () -> Unit,
        val cancelled: () -> Unit
    ) : lf.b_2.a_2 {
        override fun a() {
            finished()
        }

        override fun onCancel() {
            cancelled()
        }
    }

    class PlainAnimationCallback(
        val finished: () -> Unit,
        val cancelled: () -> Unit
    ) : lf.b_2.a_2 {
        override fun a() {
            finished()
        }

        override fun onCancel() {
            cancelled()
        }
    }
}

/*
 * Keeps a search radius in step with a map's zoom and draws a dashed circle at the view's centre.
 * After setMap, updateRadius measures how many metres the screen spans, then clamps the radius to
 * minDistance or maxDistance or takes it from that span. The circle appears only while visibleFlag
 * is set and the view is visible; updateRadius makes the view visible when the span exceeds
 * maxDistance and hides it when the span is in range.
 */
package com.app.tgtg.activities.main.fragments.browse.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.location.Location
import android.util.AttributeSet
import android.view.View
import androidx.activity.q_2
import androidx.core.content.ContextCompat
import app.auth.dpToPx
import com.app.tgtg.R
import extensions.milesToKm
import maps.MapAdapter
import kotlin.math.pow
import kotlin.math.sqrt

class BrowseMapOverlay(context: Context, attrs: AttributeSet?): View(context, attrs, 0) {
    /**
     * Circle radius in pixels, set only when the screen span exceeds maxDistance.
     */
    private var drawRadiusPx = 0.0
    private var radius: Double = 10000.0
    private var overlayCanvas: Canvas? = null
    private var overlayBitmap: Bitmap? = null
    private val bitmapPaint: Paint = Paint()
    private var visibleFlag = false
    private var map: MapAdapter? = null
    private val isImperial = q_2.x0()

    private val circlePaint = Paint().apply {
        style = Paint.Style.STROKE
        pathEffect = DashPathEffect(floatArrayOf(8.dpToPx().toFloat(), 8.dpToPx().toFloat()), 0f)
        color = ContextCompat.getColor(context, R.color.primary_30)
        strokeWidth = 3.dpToPx().toFloat()
    }

    private val minDistance: Double
        get() = 1000 * (if (q_2.x0()) 1.0.milesToKm() else 1.0)

    private val maxDistance: Double
        get() = 1000 * (if (q_2.x0()) 20.0.milesToKm() else 30.0)

    fun updateRadius() {
        if (map == null) return
        map?.getCurrentZoom()
        val middlePoint = map?.fromScreenLocation(Point(width / 2, height / 2))
        // Both lookups must return a position with a latitude, since they are dereferenced with !!
        // below.
        val offsetPoint = map?.fromScreenLocation(Point(width / 2, (height / 2) + 10))

        val point1 = Location("Middle point")
        point1.latitude = middlePoint!!.latitude!!
        point1.longitude = middlePoint.longitude

        val point2 = Location("Offset point")
        point2.latitude = offsetPoint!!.latitude!!
        point2.longitude = offsetPoint.longitude

        // Half the screen diagonal in pixels, scaled by the metres covered by 10 px at the centre
        val distanceOnScreenPx = sqrt((width / 2).toFloat().pow(2) + (height / 2).toFloat().pow(2)).toInt()
        // For a 1080x1920 view the half diagonal is 1101 px; if 10 px span 50 m, this gives 1101 ×
        // 5 = 5505 m.
        val distanceOnScreenMeters = (distanceOnScreenPx * (point1.distanceTo(point2) / 10)).toDouble()

        // Example with q_2.x0() false: 10 px spanning 300 m give 33030 m, above 30000, so
        // drawRadiusPx becomes 30000 / 30 = 1000 px and radius becomes 30.0.
        if (distanceOnScreenMeters > maxDistance) {
            drawRadiusPx = maxDistance / (point1.distanceTo(point2) / 10)
            radius = maxDistance / if (isImperial) 1609 else 1000

            visibility = VISIBLE
            invalidate()
        } else if (distanceOnScreenMeters < minDistance) {
            radius = minDistance / if (isImperial) 1609 else 1000
        } else {
            radius = distanceOnScreenMeters / if (isImperial) 1609 else 1000
            visibility = INVISIBLE
        }
    }

    fun setRadius(value: Double) {
        radius = value
    }

    fun getVisible() = visibleFlag
    fun setVisible(value: Boolean) {
        visibleFlag = value
    }

    fun setMap(newMap: MapAdapter) {
        map = newMap
    }

    fun getCurrentRadius() = if (isImperial) radius.milesToKm() else radius

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // Dropping the bitmap here makes the next visible draw allocate a new one at the current
        // size.
        if (!visibleFlag) {
            overlayBitmap = null
            return
        }

        if (overlayBitmap == null) {
            // Allocated once at the view's size, which must be non-zero, and reused until
            // visibleFlag goes false.
            overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            overlayCanvas = Canvas(overlayBitmap!!)
        }

        // Clearing first keeps circles drawn at earlier radii from staying on the reused bitmap.
        overlayCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        overlayCanvas?.drawCircle((width.toFloat() / 2), (height.toFloat() / 2), drawRadiusPx.toFloat(), circlePaint)
        canvas.drawBitmap(overlayBitmap!!, 0f, 0f, bitmapPaint)
    }
}

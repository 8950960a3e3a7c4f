/*
 * Draws a black veil over a map, its strength set by other code through progress, clear() and
 * reset(). The setters that change the picture call invalidate() so that onDraw repaints. onDraw
 * picks the level, which is full while the distance changes, then clips to the padded area above
 * offset and fills it.
 */
package com.app.tgtg.activities.locationpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import maps.MapAdapter

/**
 * The veil the location picker lays over its map: drawn at [progress] (0 clear, 1 fully dimmed);
 * [isAnimating] is set while an animator drives the progress frame by frame. The veil keeps to the
 * view's padding (the part of the map the sheet leaves visible) and stops [setOffset] pixels above
 * the bottom edge; while the distance is being changed it is drawn in full.
 */
class LocationPickerOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /**
     * Setting this alone does not invalidate, so whatever drives it must call invalidate() itself;
     * onDraw clamps it to 0..1.
     */
    var progress = 0f

    var isAnimating = false

    /** True while the user drags the distance slider and the map zooms to the new radius. */
    var isChangingDistance = false
        private set

    /** Pixels at the bottom the sheet covers; the veil ends above them. */
    var offset = 0
        private set

    /** The map the veil lies over, once it is ready. */
    var map: MapAdapter? = null
        private set

    /** Lifts the veil at once and stops treating it as animating. */
    fun clear() {
        progress = 0f
        isAnimating = false
        isChangingDistance = false
        invalidate()
    }

    /** Lays the veil back in full (the map is moving), no longer animating. */
    fun reset() {
        progress = 1f
        isAnimating = false
        invalidate()
    }

    fun setChangingDistance(changing: Boolean) {
        isChangingDistance = changing
        invalidate()
    }

    fun setOffset(offset: Int) {
        this.offset = offset
        invalidate()
    }

    /**
     * The map is only stored; it does not change the drawing.
     */
    fun setMap(map: MapAdapter) {
        this.map = map
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Progress outside 0..1 is clamped, so an overshooting animator cannot dim beyond the full
        // veil.
        val level = if (isChangingDistance) 1f else progress.coerceIn(0f, 1f)
        val bottom = height - paddingBottom - offset
        // When offset and padding leave no height, nothing is drawn.
        if (bottom <= paddingTop) return
        // Saved and restored around the clip, so later drawing on the canvas is not clipped.
        canvas.save()
        canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, bottom)
        // Alpha runs up to 128 of 255; for example, progress 0.5 gives 64, about a quarter dimmed.
        canvas.drawColor(Color.argb((level * 128).toInt(), 0, 0, 0))
        canvas.restore()
    }
}

package com.app.tgtg.activities.locationpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

/**
 * The veil the location picker lays over its map: drawn at [progress] (0 clear, 1 fully dimmed);
 * [isAnimating] is set while an animator drives the progress frame by frame.
 */
class LocationPickerOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var progress = 0f

    var isAnimating = false

    /** Lifts the veil at once and stops treating it as animating. */
    fun clear() {
        progress = 0f
        isAnimating = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(Color.argb((progress.coerceIn(0f, 1f) * 128).toInt(), 0, 0, 0))
    }
}

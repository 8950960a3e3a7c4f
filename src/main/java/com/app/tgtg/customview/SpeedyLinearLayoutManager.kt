/*
 * Sets how fast a RecyclerView smooth-scrolls. smoothScrollToPosition hands each request to a
 * SpeedyScroller, which times the scroll from a fixed milliseconds-per-inch value divided by the
 * screen's density.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SpeedyLinearLayoutManager : LinearLayoutManager {

    // The context is not used by this superclass constructor.
    constructor() : super(null, LinearLayoutManager.VERTICAL, false)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
            context,
            attrs,
            defStyleAttr,
            defStyleRes)

    override fun smoothScrollToPosition(
            recyclerView: RecyclerView,
            state: RecyclerView.State,
            position: Int) {
        // A new scroller is made for every call, using the RecyclerView's context.
        val smoothScroller = SpeedyScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    class SpeedyScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // The value is milliseconds per pixel. At 50 ms per inch on a 420 dpi screen, each
            // pixel takes about 0.119 ms, so a 1000-pixel scroll lasts roughly 119 ms.
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
        }

        companion object {
            private const val MILLISECONDS_PER_INCH = 50f
        }
    }
}

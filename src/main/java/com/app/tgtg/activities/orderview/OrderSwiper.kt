/*
 * A seek bar that lets a drag start only on or left of its thumb. setThumb keeps the drawable so
 * dispatchTouchEvent can read its bounds. With no thumb stored, every touch is ignored.
 */
package com.app.tgtg.activities.orderview

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

class OrderSwiper(context: Context, attrs: AttributeSet?): AppCompatSeekBar(context, attrs, 0) {

    /**
     * Set only through setThumb; while it is null, touches are refused.
     */
    private var thumbDrawable: Drawable? = null

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        thumbDrawable?.let { thumb ->
            event?.let {
                // Only the first touch is checked; later moves and ups of an accepted gesture go
                // straight to the seek bar.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val bounds: Rect = thumb.bounds
                    // Compares the touch against the thumb's right edge. For a thumb at left 0 and
                    // width 80, a touch at x=120 is refused and one at x=60 is accepted.
                    if (event.x > bounds.width() + bounds.left) {
                        return false
                    }
                }
                return super.dispatchTouchEvent(event)
            } ?: return false
        } ?: return false
    }

    override fun setThumb(thumb: Drawable?) {
        // The drawable is stored after the parent call, so the touch check uses the same thumb
        // that is drawn.
        super.setThumb(thumb)
        thumbDrawable = thumb
    }
}

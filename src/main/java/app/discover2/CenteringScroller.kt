/*
 * Smooth scroller that centres the target view within the box, then shifts it by offset.
 */
package app.discover2

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class CenteringScroller(val offset: Int, context: Context) : LinearSmoothScroller(context) {
    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int {
        // Box 0..1000 and view 200..400 give 500 - 300 = 200, plus offset.
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2) + offset
    }
}

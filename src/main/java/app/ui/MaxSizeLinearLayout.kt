/*
 * LinearLayout whose measured height is capped at maxSize pixels when maxSize is positive, by
 * rewriting the height spec before LinearLayout measures; it also caches child lookups by id.
 */
package app.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout

class MaxSizeLinearLayout(context: Context) : LinearLayout(context) {
    /**
     * Zero or less disables the cap.
     */
    var maxSize = 0

    private val viewCache = LinkedHashMap<Int, View>()

    fun findCachedView(id: Int): View? {
        // A missing view returns null without being stored, so later calls search again; found
        // views are kept.
        return viewCache.getOrPut(id) { findViewById<View>(id) ?: return null }
    }

    // override measure method for height
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var newHeightSpec = heightMeasureSpec
        // adjust height
        if (maxSize > 0) {
            newHeightSpec =
                when (MeasureSpec.getMode(heightMeasureSpec)) {
                    // With maxSize 300, an EXACTLY 500 spec becomes EXACTLY 300, while EXACTLY 200
                    // stays 200.
                    MeasureSpec.EXACTLY ->
                        MeasureSpec.makeMeasureSpec(
                            MeasureSpec.getSize(heightMeasureSpec).coerceAtMost(maxSize),
                            MeasureSpec.EXACTLY,
                        )
                    // With no parent limit, the height may grow up to maxSize.
                    MeasureSpec.UNSPECIFIED ->
                        MeasureSpec.makeMeasureSpec(maxSize, MeasureSpec.AT_MOST)
                    else ->
                        MeasureSpec.makeMeasureSpec(
                            MeasureSpec.getSize(heightMeasureSpec).coerceAtMost(maxSize),
                            MeasureSpec.AT_MOST,
                        )
                }
        }
        super.onMeasure(widthMeasureSpec, newHeightSpec)
    }
}

/*
 * Scroll view that fades only its bottom edge, because the top fading edge strength is always
 * zero.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class BottomFadingScrollView : ScrollView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override fun getTopFadingEdgeStrength(): Float {
        return 0.0f
    }

}

package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import analytics.AnalyticsEvent
import app.auth.dpToPx
import app.databinding.RowDetailBinding
import androidx.core.content.ContextCompat as ContextDrawables
import itemview.BaseModuleView
import com.app.tgtg.R

class DescriptionModuleView(
    context: Context, attrs: AttributeSet?
): BaseModuleView(context, attrs) {

    var binding: RowDetailBinding = RowDetailBinding.inflate(LayoutInflater.from(this.context), this, true)

    var trackEvent: ((AnalyticsEvent, Map<String, Any?>) -> Unit) ?= null

    /** The description's full line count, measured on the first layout; 0 until then. */
    var style: Int = 0

    /**
     * Returns a detached tag; the caller adds it to a horizontal LinearLayout, where the 8 dp end
     * margin spaces tags apart.
     */
    fun createTag(text: String): TextView {
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.marginEnd = 8.dpToPx()
        // The style is applied through ContextThemeWrapper, so its text attributes reach the
        // TextView without a style constructor argument.
        return TextView(ContextThemeWrapper(context, R.style.Body2_Bold_Black)).also { tag ->
            tag.layoutParams = layoutParams
            tag.background = ContextDrawables.getDrawable(tag.context, R.drawable.item_view_tag_background)
            tag.text = text
        }
    }
}

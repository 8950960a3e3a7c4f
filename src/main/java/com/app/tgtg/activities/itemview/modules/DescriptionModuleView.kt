/*
 * Shows an item's description and allergens link. bind fills both texts from the Item, and only
 * when the state is the item activity does it also wire analytics and the allergens tap.
 * Layout-time work goes to a DescriptionLayoutListener attached during bind. createTag builds
 * small bold labels on a tag background for callers to add to a row.
 */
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
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item
import itemview.AllergensClickHandler
import itemview.DescriptionLayoutListener
import itemview.ItemViewState

class DescriptionModuleView(
    context: Context, attrs: AttributeSet?
): BaseModuleView(context, attrs) {

    var binding: RowDetailBinding = RowDetailBinding.inflate(LayoutInflater.from(this.context), this, true)

    /**
     * Stays null unless bind received an ItemViewActivity; callers must handle the null case.
     */
    var trackEvent: ((AnalyticsEvent, Map<String, Any?>) -> Unit) ?= null

    /** The description's full line count, measured on the first layout; 0 until then. */
    var style: Int = 0

    fun createTag(text: String): TextView {
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.marginEnd = 8.dpToPx()
        // The ContextThemeWrapper applies the Body2_Bold_Black style as the theme of this new
        // TextView, with an 8dp end margin separating tags in a row.
        return TextView(ContextThemeWrapper(context, R.style.Body2_Bold_Black)).also { tag ->
            tag.layoutParams = layoutParams
            // The drawable is resolved through the themed tag context, so any theme attributes it
            // uses follow the wrapped style.
            tag.background = ContextDrawables.getDrawable(tag.context, R.drawable.item_view_tag_background)
            tag.text = text
        }
    }

    /**
     * Shows the item's description, clamped to five lines with the footer to unfold it (measured
     * on the first layout), and the allergens link, which tells [state] and opens the allergens
     * information.
     */
    override fun bind(item: Item, state: ItemViewState) {
        this.item = item
        binding.titleView.text = item.information.description
        binding.valueText.setText(R.string.allergens_popup_title)
        // For any other ItemViewState, trackEvent stays null and the allergens text gets no click
        // listener.
        if (state is ItemViewActivity) {
            // Forwards each event to the activity's view model, which passes it on to
            // AnalyticsManager.
            trackEvent = { event, values -> state.viewModel.trackEvent(event, values) }
            val onAllergens = AllergensClickHandler(state, item, this)
            binding.valueText.setOnClickListener { onAllergens(it) }
        }
        // The listener is added after the texts are set, so the description is already in place
        // when the next layout pass runs.
        viewTreeObserver.addOnGlobalLayoutListener(DescriptionLayoutListener(this, this, binding))
    }
}

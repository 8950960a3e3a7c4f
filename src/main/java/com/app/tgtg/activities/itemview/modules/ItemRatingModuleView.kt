/*
 * Inflates the rating layout, checks that each expected child exists, and keeps the ones it writes
 * to in an ItemRatingBinding. bind shows the average rating with one decimal and a pluralised
 * rating count. It hides the whole module when there is no rating or when no ratings are counted.
 * Badges passed to addHighlight are only appended to highlights.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R
import app.databinding.ItemRatingBinding
import itemview.BaseModuleView
import itemview.ItemViewState
import com.app.tgtg.model.remote.item.response.Item
import java.text.DecimalFormat
import app.ui.BadgeView

class ItemRatingModuleView(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {
    var binding: ItemRatingBinding
    /**
     * Filled by addHighlight in the order the badges are added; nothing here removes entries.
     */
    val highlights = mutableListOf<BadgeView>()

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.item_view_item_rating, this, false)
        addView(root)

        // Views are looked up in layout order; the first missing one aborts the construction
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val badgeLayout = ViewBindings.findChildViewById(root, R.id.badgeLayout) as LinearLayout? ?: missingView(R.id.badgeLayout)
        val explainer = ViewBindings.findChildViewById(root, R.id.explainer) as TextView? ?: missingView(R.id.explainer)
        // llRatingExplainer, ratingIcon, tvTop3Highlights and view are looked up only so that a
        // missing one fails construction; none of them is kept.
        ViewBindings.findChildViewById(root, R.id.llRatingExplainer) as LinearLayout? ?: missingView(R.id.llRatingExplainer)
        val moduleTitle = ViewBindings.findChildViewById(root, R.id.moduleTitle) as TextView? ?: missingView(R.id.moduleTitle)
        val overallRatingBadgeBorder = ViewBindings.findChildViewById(root, R.id.overallRatingBadgeBorder) as View?
            ?: missingView(R.id.overallRatingBadgeBorder)
        val overallRatingBadgeLayout = ViewBindings.findChildViewById(root, R.id.overallRatingBadgeLayout) as LinearLayout?
            ?: missingView(R.id.overallRatingBadgeLayout)
        ViewBindings.findChildViewById(root, R.id.ratingIcon) as ImageView? ?: missingView(R.id.ratingIcon)
        val ratingLayout = ViewBindings.findChildViewById(root, R.id.ratingLayout) as LinearLayout? ?: missingView(R.id.ratingLayout)
        val ratingValue = ViewBindings.findChildViewById(root, R.id.ratingValue) as TextView? ?: missingView(R.id.ratingValue)
        ViewBindings.findChildViewById(root, R.id.tvTop3Highlights) as TextView? ?: missingView(R.id.tvTop3Highlights)
        ViewBindings.findChildViewById(root, R.id.view) as View? ?: missingView(R.id.view)

        binding = ItemRatingBinding(
            badgeLayout,
            explainer,
            moduleTitle,
            overallRatingBadgeBorder,
            overallRatingBadgeLayout,
            ratingLayout,
            ratingValue,
        )
    }

    /**
     * Appends without a duplicate check, so adding the same badge twice stores it twice.
     */
    fun addHighlight(badge: BadgeView) {
        highlights += badge
    }

    /** Shows the item's overall rating and how many ratings it rests on; hidden for an item not rated yet. */
    override fun bind(item: Item, state: ItemViewState) {
        this.item = item
        val rating = item.information.averageOverallRating
        // Hidden both for a missing rating and for a rating with a count of 0; in the second case
        // the texts below are still filled.
        visibility = if (rating == null || rating.ratingCount == 0) View.GONE else View.VISIBLE
        // Only a null rating stops here.
        rating ?: return
        // The 0.0 pattern always keeps a leading digit and one decimal: 4.46 shows as 4.5 and 0.8
        // as 0.8.
        binding.ratingValue.text = DecimalFormat("0.0").format(rating.rating)
        // The count both selects the plural form and fills the format argument, so 1 and 12 can
        // use different wording around the number.
        binding.explainer.text = resources.getQuantityString(R.plurals.s15a_item_rating_count, rating.ratingCount, rating.ratingCount)
    }
}

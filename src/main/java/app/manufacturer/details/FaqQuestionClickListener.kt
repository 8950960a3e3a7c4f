/*
 * Toggles one FAQ row of the manufacturer item page, finding its views through the activity's
 * faqItemViews at index. The answer's visibility decides the direction. An open row closes through
 * the activity's collapseFaqItem. A closed row is filled from faqItem and shown. The chevron
 * rotation is set to match in both cases.
 */
package app.manufacturer.details

import android.view.View
import app.auth.dpToPx
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.manufacturer.ItemDetailsFaqItem
import extensions.setOnClickAction

/**
 * A tap on an FAQ question folds its answer out, or back in when it is already open. The first
 * unfolding of each question is kept for the FAQ events sent when the page closes.
 */
internal class FaqQuestionClickListener(
    private val index: Int,
    private val activity: ManufacturerItemDetailsActivity,
    private val faqItem: ItemDetailsFaqItem
) : (View) -> Unit {
    override fun invoke(view: View) {
        val row = activity.faqItemViews[index]
        if (row.answerText.visibility == View.VISIBLE) {
            activity.collapseFaqItem(index)
            row.chevronIcon.rotation = 0f
            return
        }
        // Items without an eventId are never recorded. The contains check keeps each id once,
        // however often the row is opened.
        faqItem.eventId?.let {
            if (!activity.unfoldedFaqItems.contains(it)) {
                activity.unfoldedFaqItems.add(it)
            }
        }
        // The question keeps its side padding and sits closer to the answer below it.
        row.questionLayout.setPadding(16.dpToPx(), 16.dpToPx(), 16.dpToPx(), 8.dpToPx())
        row.answerText.text = faqItem.description
        row.answerText.visibility = View.VISIBLE
        // The link line shows only when the question has both a text and an address for it.
        if (!faqItem.linkText.isNullOrEmpty() && !faqItem.linkUrl.isNullOrEmpty()) {
            row.linkText.text = faqItem.linkText
            row.linkText.visibility = View.VISIBLE
            // The link's click action is set again on every opening.
            row.linkText.setOnClickAction(FaqItemClickListener(activity, faqItem))
        }
        // The down chevron turned over points up while the answer is open.
        row.chevronIcon.rotation = 180f
    }
}

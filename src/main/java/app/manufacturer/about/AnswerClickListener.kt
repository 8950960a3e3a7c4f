/*
 * Toggles one answer card between selected and unselected on each click, swapping its background
 * and title colours. It reports the new state, with the card's position, to the fragment's
 * answerCallback.
 */
package app.manufacturer.about

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.app.tgtg.R

class AnswerClickListener(
    val card: CardView,
    val fragment: ManufacturerAbout2Fragment,
    val titleView: TextView,
    val position: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        ManufacturerAbout2Fragment.DEFAULT_INDEX
        card.setClickable(true)
        // The card's activated flag is the only record of selection, so each click flips it.
        if (!card.isActivated) {
            val context = fragment.requireContext()
            card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.primary_30))
            titleView.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.neutral_10))
            card.setActivated(true)
            // answerCallback is lateinit, so this throws if the host activity did not implement
            // AnswerCallback.
            fragment.answerCallback.onAnswerSelected(position, true)
        } else {
            val context = fragment.requireContext()
            card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.neutral_10))
            titleView.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.primary_30))
            card.setActivated(false)
            fragment.answerCallback.onAnswerSelected(position, false)
        }
    }
}

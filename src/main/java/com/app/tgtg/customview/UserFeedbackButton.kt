/*
 * A feedback button that inflates its layout into itself and shows one face, chosen by
 * feedbackRating. It shows the selected icon on a green background when the rating passed to
 * setupViews equals feedbackRating. Otherwise it shows the default icon on a white background. The
 * constructor styles it at once if the view is already laid out, or else registers a
 * UserFeedbackButtonResetListener. feedbackContext is held here but not read.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.app.tgtg.R
import com.app.tgtg.model.remote.feedback.FeedbackContext
import com.app.tgtg.model.remote.feedback.FeedbackRating
import app.databinding.ItemImageBinding
import app.ui.UserFeedbackButtonResetListener

class UserFeedbackButton : LinearLayout {

    /**
     * Holds the inflated root and its iconView, and is assigned once in the constructor.
     */
    var binding: ItemImageBinding

    var feedbackContext: FeedbackContext = FeedbackContext.DEFAULT

    /**
     * Decides which face the button shows. setupViews compares its argument with this value, so
     * set it before calling setupViews.
     */
    var feedbackRating: FeedbackRating = FeedbackRating.NONE

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val view =
                LayoutInflater.from(context).inflate(R.layout.user_feedback_button, this, false) as LinearLayout
        addView(view)

        // The !! makes construction throw if the inflated layout has no iconView.
        binding = ItemImageBinding(view, view.findViewById<android.widget.ImageView>(R.id.iconView)!!)

        // During construction the view has not yet been laid out, so the else branch normally runs
        // and registers the listener.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) setupViews(
                feedbackRating
        ) else addOnLayoutChangeListener(
                UserFeedbackButtonResetListener(
                        this))
    }

    private fun setButton(newRateType: FeedbackRating) {
        // The background is green when the given rating is this button's own rating and white
        // otherwise.
        binding.rootView.background = if (newRateType == feedbackRating) {
            ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.feedback_button_green,
                    null)
        } else ResourcesCompat.getDrawable(
                resources,
                R.drawable.feedback_button_white,
                null)
    }

    private fun setIcon(newRateType: FeedbackRating) {
        // The switch is on feedbackRating, not on the argument. A HAPPY button passed NEUTRAL
        // shows the happy default icon, and NONE always gets the neutral default icon.
        val resId = when (feedbackRating) {
            FeedbackRating.SAD -> if (newRateType == feedbackRating) R.drawable.ic_user_feedback_sad_selected else R.drawable.ic_user_feedback_sad_default
            FeedbackRating.NEUTRAL -> if (newRateType == feedbackRating) R.drawable.ic_user_feedback_neutral_selected else R.drawable.ic_user_feedback_neutral_default
            FeedbackRating.HAPPY -> if (newRateType == feedbackRating) R.drawable.ic_user_feedback_happy_selected else R.drawable.ic_user_feedback_happy_default
            else -> R.drawable.ic_user_feedback_neutral_default
        }

        binding.iconView.setImageResource(resId)
    }

    /**
     * The icon is set before the background, and each depends only on whether newRateType matches
     * feedbackRating.
     */
    fun setupViews(newRateType: FeedbackRating) {
        setIcon(newRateType)
        setButton(newRateType)
    }
}

/*
 * Reacts to results reported by CardFragment's rating flow. A successful review request launches
 * the review flow with the reviewInfo the fragment holds. A successful submit may show the
 * best-before explainer popup, then fades the submit button out and hides it. A failed submit
 * makes the star views clickable again and re-enables the submit button so the user can retry.
 */
package app.order.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Button
import app.auth.AnimatorEndListener
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

class ReviewPromptCallback(
    val host: CardFragment,
    activity: OrderActivity
) : CardFragment.RatingListener {

    val context: Context = activity

    override fun onRequestReviewResult(success: Boolean) {
        if (success) {
            val reviewInfo = host.reviewInfo
            // reviewInfo may still be null on success; in that case nothing is launched.
            if (reviewInfo != null) {
                host.manager.launchReviewFlow(
                    host.context as Activity,
                    reviewInfo
                )
            }
        }
    }

    override fun onSubmitStateChanged(
        success: Boolean,
        promptForExplainer: Boolean
    ) {
        val fragment = this.host
        if (success) {
            if (promptForExplainer) {
                // !! throws if the fragment has no order when an explainer is requested.
                val order = fragment.order!!
                if (order.canShowBestBeforeExplainer) {
                    CardFragment.PopupHelper.showFoodNotFreshPopup(fragment, context)
                }
            }
            // Fades alpha to 0 over 500 ms; the button keeps its space in the layout until the end
            // listener sets GONE.
            val animator = fragment.findViewById<Button>(R.id.btnSubmit)!!.animate().alpha(0f).setDuration(500L)
            val listener = AnimatorEndListener()
            // Hide the submit button once it has faded out
            listener.onEnd = { fragment.findViewById<Button>(R.id.btnSubmit)!!.visibility = View.GONE }
            animator.setListener(listener)
            return
        }

        // Makes every star view clickable again; each element is cast to View, and the cast throws
        // if an element is not a View.
        val viewIterator = fragment.starViews.iterator()
        while (viewIterator.hasNext()) {
            (viewIterator.next() as View).isClickable = true
        }
        fragment.findViewById<Button>(R.id.btnSubmit)!!.isEnabled = true
    }
}

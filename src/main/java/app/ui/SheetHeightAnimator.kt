/*
 * One-shot layout listener that animates the feedback sheet from its recorded height to that
 * height plus the measured height of the given views. FeedbackBottomSheet.setRating registers it
 * after making the review container INVISIBLE, so by this callback that container has been
 * measured.
 */
package app.ui

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewTreeObserver
import app.discover2.AnimationUpdateListener
import app.checkout.payment.ResultDispatcher
import app.databinding.FeedbackFormBaseBinding
import app.auth.AnimatorEndListener
import app.auth.sumMeasuredHeight

class SheetHeightAnimator(
    private val view: View,
    private val feedbackSheet: FeedbackBottomSheet,
    private val views: List<View>,
    private val binding: FeedbackFormBaseBinding,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Example: sheetHeight 600 with views measuring 300 and 400 animates from 600 to 1300.
        val targetHeight = feedbackSheet.sheetHeight + sumMeasuredHeight(views)
        val startHeight = feedbackSheet.sheetHeight
        // The animation's end is handed to a ResultDispatcher built with
        // ShowReviewContainerAction, which makes the review container visible.
        val dispatcher = ResultDispatcher(feedbackSheet, 2, ShowReviewContainerAction(binding))
        ValueAnimator.ofInt(startHeight, targetHeight).apply {
            addUpdateListener(AnimationUpdateListener(3, feedbackSheet))
            addListener(AnimatorEndListener().apply { endAction = dispatcher })
            start()
        }
    }
}

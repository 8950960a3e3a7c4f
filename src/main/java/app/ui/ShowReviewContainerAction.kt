/*
 * Makes the review container visible; SheetHeightAnimator builds it for the end of the sheet's
 * growth animation.
 */
package app.ui

import android.view.View
import app.databinding.FeedbackFormBaseBinding

class ShowReviewContainerAction(private val binding: FeedbackFormBaseBinding) : () -> Unit, java.io.Serializable {
    override fun invoke() {
        binding.reviewContainer.visibility = View.VISIBLE
    }
}

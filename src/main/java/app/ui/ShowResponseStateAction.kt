/*
 * Switches the feedback form to its response state: the feedback and review areas become GONE,
 * freeing their space, and the response area becomes visible.
 */
package app.ui

import android.view.View
import app.databinding.FeedbackFormBaseBinding

class ShowResponseStateAction(private val binding: FeedbackFormBaseBinding) : () -> Unit {
    override fun invoke() {
        binding.run {
            feedbackContainer.visibility = View.GONE
            reviewContainer.visibility = View.GONE
            responseContainer.visibility = View.VISIBLE
        }
    }
}

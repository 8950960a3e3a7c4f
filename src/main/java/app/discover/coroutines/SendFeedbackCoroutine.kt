/*
 * Builds a feedback request from the current user's id, the given category and message, and fixed
 * Discover source values. It sends the request through the shared API client, and any error is
 * logged and swallowed.
 */
package app.discover.coroutines

import androidx.activity.h_2
import com.app.tgtg.activities.tabdiscover.DiscoverViewModel
import app.remote.api.ApiClientProvider
import com.app.tgtg.model.remote.feedback.request.UserFeedbackRequest
import timber.log.Timber

suspend fun sendFeedbackCoroutine(
    viewModel: DiscoverViewModel,
    feedbackCategory: String,
    feedbackMessage: String
) {
    try {
        val userId = viewModel.userRepository.currentUser().userId
        val request = UserFeedbackRequest(
            userId,
            feedbackCategory,
            "DISCOVER",
            "app.CM_MapTab",
            feedbackMessage
        )
        ApiClientProvider.instance().api.sendUserFeedback(request)
    } catch (t: Throwable) {
        Timber.e(h_2.e(t, StringBuilder("Exception Ignored: ")))
    }
}

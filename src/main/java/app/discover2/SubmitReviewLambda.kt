/*
 * Submits a rating answer and then tracks it. If submission throws, tracking is skipped and the
 * error goes to the handler; the feedback is marked as seen either way.
 */
package app.discover2

import analytics.AnalyticsEvent as TrackingEvent
import app.auth.postErrorToMain as handleError

internal class SubmitReviewLambda(private val f: DiscoverFragment) : (String, String) -> Unit {
    override fun invoke(rate: String, review: String) {
        try {
            f.discoverViewModel.submitRatingAnswer(rate, review)
            f.discoverViewModel.analyticsManager.trackEvent(TrackingEvent.ACTION_POP_UP, "Answer", rate)
        } catch (throwable: Throwable) {
            handleError(f.requireContext(), throwable)
        }
        f.discoverViewModel.hasFeedbackSeen(true)
    }
}

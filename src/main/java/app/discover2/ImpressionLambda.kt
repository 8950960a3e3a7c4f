/*
 * Passes each impression straight to the search view model's event repository for tracking.
 */
package app.discover2

import analytics.Impression

internal class ImpressionLambda(private val f: SearchFragment) : (Impression) -> Unit {
    override fun invoke(impression: Impression) {
        f.getSearchViewModel().eventRepository.trackImpression(impression)
    }
}

/*
 * Forwards each impression to the event repository of the fragment's discover view model.
 */
package app.discover2

import analytics.Impression

internal class ImpressionConsumer(private val discoverFragment: DiscoverFragment) : (Impression) -> Unit {
    override fun invoke(impression: Impression) {
        val fragment = discoverFragment
        fragment.discoverViewModel.eventRepository.addImpression(impression)
    }
}

/*
 * Passes each impression it receives to the view model's event repository for recording.
 */
package app.discover2

import analytics.Impression

class ImpressionHandler(val tref: DiscoverFragment) : (Impression) -> Unit {

    override fun invoke(impression: Impression) {
        tref.discoverViewModel.eventRepository.addImpression(impression)
    }
}

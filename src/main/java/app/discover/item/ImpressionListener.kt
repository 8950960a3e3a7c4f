/*
 * Forwards each impression it is given to the event repository of the favorites fragment's view
 * model.
 */
package app.discover.item

import analytics.Impression

class ImpressionListener(
    val fragment: FavoritesFragment
) : (Impression) -> Unit {

    override operator fun invoke(impression: Impression) {
        fragment.viewModel.eventRepository.addImpression(impression)
    }
}

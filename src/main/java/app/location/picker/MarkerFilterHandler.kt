/*
 * Stores a newly received location list on the presenter. While the view is changing, it also
 * redraws the map markers for the locations inside the view's bounds.
 */
package app.location.picker

import com.app.tgtg.model.remote.item.LatLngInfo

class MarkerFilterHandler(private val owner: LocationPickerPresenter) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val list = value as List<LatLngInfo>? ?: return
        owner.apply {
            locations = list
            if (view.isChanging) {
                viewModel.getLocationsWithinBounds(locations, view.bounds)
                    .let(view::setMarkerOnMap)
            }
        }
    }
}

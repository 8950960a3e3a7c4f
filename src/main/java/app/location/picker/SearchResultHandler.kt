/*
 * Shows location search results by building a new adapter from the response and attaching it to
 * the list view. It then shows either the list or a hint, depending on whether any results came
 * back. The presenter's searchActive flag records that the empty-state hint is already on screen.
 */
package app.location.picker

import android.widget.ListView
import com.app.tgtg.R
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse

class SearchResultHandler(private val owner: LocationPickerPresenter) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A null response is ignored.
        val response = value as SearchLocationResponse? ?: return
        with(owner) {
            // The !! makes a null locations list throw before any view changes.
            val locations = response.locations!!
            val adapter = BottomSheetHost.LocationsResult(view.context, locations)
            view.locationAdapter = adapter
            adapter.setNotifyOnChange(true)
            (view.findCachedViewById(R.id.locationList) as ListView).adapter = view.locationAdapter
            if (response.locations?.isEmpty() == true) {
                // The hint is switched in only once per run of empty results, because searchActive
                // is reset only when results appear.
                if (!searchActive) {
                    view.showHint(true)
                    view.showLocationList(false)
                    searchActive = true
                    // A non-empty searchPage selects the no-results text, while an empty one
                    // selects the general hint.
                    if (searchPage.isNotEmpty()) {
                        view.setHintForList(R.string.location_picker_no_search_result_found_for_list)
                    } else {
                        view.setHintForList(R.string.location_picker_hint_for_list)
                    }
                }
            } else {
                view.showHint(false)
                view.showLocationList(true)
                searchActive = false
            }
        }
    }
}

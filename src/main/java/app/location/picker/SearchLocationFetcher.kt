/*
 * Runs one location search for the stored request and posts either its result or the caught
 * exception to the view model.
 */
package app.location.picker

import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.model.remote.mapService.request.LocationRequest

/**
 * Callback-free suspend function for fetching search location results.
 */
class SearchLocationFetcher(
    private val viewModel: LocationPickerViewModel,
    private val request: LocationRequest
) {
    suspend fun fetch() {
        try {
            // The call suspends; nothing is posted until it returns or throws.
            val searchLocationResult = viewModel.settings.getLocationSearchResult(request)
            viewModel.searchResultData.postValue(searchLocationResult)
        } catch (e: Exception) {
            viewModel.errorData.postValue(e)
        }
    }
}

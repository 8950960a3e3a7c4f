/*
 * Loads store locations, stores them in preferences and posts their info; failures are logged and
 * dropped.
 */
package app.location.picker

import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import timber.log.Timber as Logger

/**
 * Callback-free suspend function for fetching the store locations list.
 */
class StoreListFetcher(private val model: LocationPickerViewModel) {
    suspend fun fetch() {
        try {
            val storeLocationsListResult = model.settings.getLocationList()
            // Saved before the !!, so a null info leaves preferences updated but posts nothing.
            model.preferences.storeLocations = storeLocationsListResult
            model.locationsData.postValue(storeLocationsListResult.info!!)
        } catch (t: Throwable) {
            Logger.e("Exception Ignored: $t")
        }
    }
}

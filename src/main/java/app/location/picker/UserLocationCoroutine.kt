/*
 * Resolves the user's location from the stored location mode, comparing the mode text without
 * regard to case. In "Your location" mode it requires permission, takes a fresh fix, looks up the
 * city name and saves the coordinates. In "Selected location" mode it returns the saved selection.
 * Any other mode throws NoLocationException with false.
 */
package app.location.picker

import com.app.tgtg.model.remote.item.LatLngInfo
import app.api.errors.FlaggedException as NoLocationException
import config.AppConfig as LocationPreferences

class UserLocationCoroutine(private val manager: LocationMapManager) {
    suspend operator fun invoke(): LatLngInfo {
        return if (LocationPreferences.getLocationMode().equals("Your location", true)) {
            if (!manager.hasLocationPermission()) {
                // The flag passed here is always true, because this branch runs only when
                // permission is missing.
                throw NoLocationException(!manager.hasLocationPermission())
            }
            val latLng = try {
                manager.getCurrentLocationAsync(false)
            } catch (e: Throwable) {
                throw NoLocationException(!manager.hasLocationPermission())
            }
            if (latLng != null) {
                manager.getCityNameFromLatLng(latLng)
                val latLngInfo = LatLngInfo(latLng.latitude, latLng.longitude)
                LocationPreferences.saveUserLocation(latLngInfo.latitude, latLngInfo.longitude)
                latLngInfo
            } else LatLngInfo(0.0, 0.0)
        } else if (LocationPreferences.getLocationMode().equals("Selected location", true)) {
            LatLngInfo(LocationPreferences.getSelectedLatitude(), LocationPreferences.getSelectedLongitude())
        } else {
            throw NoLocationException(false)
        }
    }
}

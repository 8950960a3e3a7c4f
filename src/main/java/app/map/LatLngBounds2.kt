package app.map

import app.location.LatLng2
import com.app.tgtg.model.remote.item.LatLngInfo

class LatLngBounds2(
    val southWest: LatLngInfo = LatLngInfo(),
    val northEast: LatLngInfo = LatLngInfo()
) {
    /**
     * Edges are inclusive. Longitude is compared directly, so a point matches only if it lies
     * numerically between the two corner longitudes.
     */
    operator fun contains(latLng: LatLng2): Boolean {
        return latLng.latitude <= northEast.latitude &&
            latLng.latitude >= southWest.latitude &&
            latLng.longitude <= northEast.longitude &&
            latLng.longitude >= southWest.longitude
    }
}

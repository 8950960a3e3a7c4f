/*
 * Immutable coordinate pair whose text form uses the MyLatLng label.
 */
package app.map3

/**
 * Latitude/longitude pair.
 */
data class LatLng2(val latitude: Double, val longitude: Double) {
    override fun toString(): String = "MyLatLng(latitude=$latitude, longitude=$longitude)"
}

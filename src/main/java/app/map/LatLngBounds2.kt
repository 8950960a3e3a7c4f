/*
 * Latitude and longitude box given by its south-west and north-east corners. It has an inclusive
 * point test and a builder that grows the box to fit every included point.
 */
package app.map

import app.map3.LatLng2
import com.app.tgtg.model.remote.item.LatLngInfo

class LatLngBounds2(
    val southWest: LatLngInfo = LatLngInfo(),
    val northEast: LatLngInfo = LatLngInfo()
) {
    /**
     * All four comparisons are inclusive, so a point lying exactly on an edge or corner counts as
     * inside.
     */
    operator fun contains(latLng: LatLng2): Boolean {
        return latLng.latitude <= northEast.latitude &&
            latLng.latitude >= southWest.latitude &&
            latLng.longitude <= northEast.longitude &&
            latLng.longitude >= southWest.longitude
    }

    /** Collects points and gives the smallest bounds holding them all. */
    class Builder {
        /**
         * NaN marks a side not yet set. The first included point sets all four sides at once, so
         * they are either all NaN or all numbers.
         */
        private var south = Double.NaN
        private var west = Double.NaN
        private var north = Double.NaN
        private var east = Double.NaN

        fun include(point: LatLng2): Builder {
            // Example: including (10, 20) and then (5, 30) gives south 5, north 10, west 20 and
            // east 30.
            if (south.isNaN() || point.latitude < south) south = point.latitude
            if (north.isNaN() || point.latitude > north) north = point.latitude
            if (west.isNaN() || point.longitude < west) west = point.longitude
            if (east.isNaN() || point.longitude > east) east = point.longitude
            return this
        }

        /** Throws when no point was included. */
        fun build(): LatLngBounds2 {
            // Checking only south is enough, because include always sets all four sides together.
            check(!south.isNaN()) { "no included points" }
            return LatLngBounds2(LatLngInfo(south, west), LatLngInfo(north, east))
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

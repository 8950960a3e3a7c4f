/*
 * Writes the four corner values through one editor and one apply, so they are saved together under
 * keys built from getKeyPrefix.
 */
package app.map

import config.AppConfig

/**
 * Keeps the bounds the user last searched on the map, per user, as the raw bits of each corner
 * coordinate; MapWrapper.getSavedBrowseBounds reads them back.
 */
fun AppConfig.setSearchBounds(bounds: LatLngBounds2) {
    // SharedPreferences has no double type. doubleToLongBits stores each coordinate exactly, and
    // longBitsToDouble returns the same value.
    getPreferences().edit()
        .putLong(getKeyPrefix() + "_browseMapNorthEastLat", java.lang.Double.doubleToLongBits(bounds.northEast.latitude))
        .putLong(getKeyPrefix() + "_browseMapNorthEastLng", java.lang.Double.doubleToLongBits(bounds.northEast.longitude))
        .putLong(getKeyPrefix() + "_browseMapSouthWestLat", java.lang.Double.doubleToLongBits(bounds.southWest.latitude))
        .putLong(getKeyPrefix() + "_browseMapSouthWestLng", java.lang.Double.doubleToLongBits(bounds.southWest.longitude))
        .apply()
}

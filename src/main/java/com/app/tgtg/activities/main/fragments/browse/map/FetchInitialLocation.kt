package com.app.tgtg.activities.main.fragments.browse.map

/**
 * Resolves the user's location for a map that has none yet and brings the camera to it. An
 * unknown location (null or 0.0, 0.0) makes the camera fit the stored search area instead.
 */
suspend fun fetchInitialLocation(fragment: FragmentBrowseMap) {
    val location = fragment.fetchCurrentLocation()
    if (!fragment.isAdded) {
        return
    }
    fragment.currentLocation = location
    fragment.moveCamera(location, false)
}

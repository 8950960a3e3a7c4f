package com.app.tgtg.activities.main.fragments.browse.map

/**
 * Where the map's camera stands against the stored location. The host centres the map on the
 * location at the next touch while it is [Initial] or [LocationChanged].
 */
enum class MapState {
    /** The fragment is new; the camera has not been brought to the location yet. */
    Initial,

    /** The items were reloaded for a new location without moving the camera to it. */
    LocationChanged,

    /** The camera was brought back to the location with the last reload. */
    Centered
}

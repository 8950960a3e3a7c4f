/*
 * Forwards host lifecycle callbacks to a map view. getMapAsync hands the MapAdapter to a callback
 * instead of returning it.
 */
package app.map3

import android.os.Bundle

/**
 * Lifecycle management for map views.
 */
interface MapViewLifecycle {
    fun onCreate(savedInstanceState: Bundle?)

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()

    fun onLowMemory()

    fun onSaveInstanceState(outState: Bundle)

    fun getMapAsync(callback: (MapAdapter) -> (Unit))
}

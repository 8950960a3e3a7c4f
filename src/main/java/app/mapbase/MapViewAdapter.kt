/*
 * The host adds mapView to its layout, forwards each lifecycle call to it, and finishes with
 * release.
 */
package app.mapbase

import android.os.Bundle
import android.view.View
import maps.MapAdapter

/**
 * A map view to put into a layout. The host forwards its lifecycle to it, and the map itself
 * arrives through [getMapAsync] once it is ready.
 */
interface MapViewAdapter {
    val mapView: View

    fun onCreate(savedInstanceState: Bundle?)

    fun onResume()

    fun onPause()

    fun onSaveInstanceState(outState: Bundle)

    fun onLowMemory()

    /** Destroys the map view; it cannot be used afterwards. */
    fun release()

    /**
     * The callback receives the ready map as a MapAdapter.
     */
    fun getMapAsync(callback: (MapAdapter) -> Unit)
}

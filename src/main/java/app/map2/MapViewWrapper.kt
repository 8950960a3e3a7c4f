/*
 * Creates a Google MapView from the context and forwards each MapViewAdapter call to the MapView
 * method of the same name. The exception is release, which destroys the view.
 */
package app.map2

import android.content.Context
import android.os.Bundle
import android.view.View
import app.mapbase.MapViewAdapter
import com.google.android.gms.maps.MapView
import maps.MapAdapter

/**
 * A MapView of its own, handing the ready map over as a MapWrapper.
 */
class MapViewWrapper(context: Context) : MapViewAdapter {
    private val view = MapView(context)

    override val mapView: View
        get() = view

    override fun onCreate(savedInstanceState: Bundle?) {
        view.onCreate(savedInstanceState)
    }

    override fun onResume() {
        view.onResume()
    }

    override fun onPause() {
        view.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        view.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        view.onLowMemory()
    }

    override fun release() {
        view.onDestroy()
    }

    override fun getMapAsync(callback: (MapAdapter) -> Unit) {
        // MapView.getMapAsync takes the library's OnMapReadyCallback, so the MapAdapter callback
        // is passed in wrapped in MapReadyListener.
        view.getMapAsync(MapReadyListener(callback))
    }
}

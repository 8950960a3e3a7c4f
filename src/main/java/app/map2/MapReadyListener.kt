/*
 * Wraps the ready GoogleMap in a new MapWrapper and passes that to the callback.
 */
package app.map2

class MapReadyListener(val callback: (MapWrapper) -> Unit) : com.google.android.gms.maps.OnMapReadyCallback {
    override fun onMapReady(map: com.google.android.gms.maps.GoogleMap) {
        callback.invoke(MapWrapper(map))
    }
}

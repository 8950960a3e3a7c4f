package app.map2

/**
 * Wraps the ready map in a new MapWrapper for each call, so each call also registers a fresh zoom
 * listener.
 */
class MapReadyListener(val callback: (MapWrapper) -> Unit) : lf.d_2 {
    override fun a(map: lf.b_2) {
        callback.invoke(MapWrapper(map))
    }
}

package app.map2

/**
 * Refreshes the owner's cached zoom from the live camera position each time the map fires this
 * listener.
 */
class ZoomUpdater(val owner: MapWrapper) : lf.b_2.c_2 {
    override fun a() {
        owner.zoom = owner.map.a().c
    }
}

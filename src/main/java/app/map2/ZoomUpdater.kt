/*
 * On each camera-idle event, copies the map's current zoom into its owner's cached zoom field.
 */
package app.map2

class ZoomUpdater(val owner: MapWrapper) : com.google.android.gms.maps.GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        owner.zoom = owner.map.cameraPosition.zoom
    }
}

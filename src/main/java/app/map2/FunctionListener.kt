/*
 * Runs a plain lambda each time the map camera comes to rest.
 */
package app.map2

class FunctionListener(val listener: () -> Unit) : com.google.android.gms.maps.GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        listener.invoke()
    }
}

/*
 * Launches a coroutine that asks the location manager for a position and reports the outcome on
 * the main thread. A position goes to the callback as a LatLngInfo; no position runs the fallback.
 */
package app.location.picker

import androidx.core.util.Consumer
import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun CoroutineScope.currentLocationCoroutine(
    manager: LocationMapManager,
    useLastKnown: Boolean,
    callback: Consumer<LatLngInfo?>?,
    fallback: Runnable?
) {
    launch {
        val latLng = try {
            manager.getCurrentLocationAsync(useLastKnown)
        } catch (e: Throwable) {
            null
        }

        // Both callback and fallback are nullable, and a null one is skipped.
        if (latLng != null) {
            withContext(Dispatchers.Main) {
                callback?.accept(LatLngInfo(latLng.latitude, latLng.longitude))
            }
        } else {
            withContext(Dispatchers.Main) {
                fallback?.run()
            }
        }
    }
}

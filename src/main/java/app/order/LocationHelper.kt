/*
 * Wraps a lazily created LocationMapManager, which is used to request location, read coordinates
 * and check the fine-location permission. The companion passes the constructor to SingletonHolder,
 * keyed by a Context argument.
 */
package app.order

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import app.auth.SingletonHolder
import app.location.picker.LocationMapManager
import app.location.picker.UserLocationCoroutine
import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.coroutines.withContext
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers

class LocationHelper constructor(private val context: Context) {

    /**
     * On the JVM the property getter would be named getManager(), which clashes with the explicit
     * getManager() below. Renaming the getter avoids the duplicate signature.
     */
    @get:JvmName("lazyManager")
    val manager: LocationMapManager by lazy {
        LocationMapManager.getInstance(context)
    }

    fun requestLocation(activity: Activity) {
        getManager().locationClient.requestLocation(activity)
    }

    /**
     * Runs UserLocationCoroutine on Dispatchers.Default and suspends until it produces a LatLngInfo.
     */
    suspend fun fetchLatLng(): LatLngInfo = withContext(
        context = Dispatchers.Default,
        block = { UserLocationCoroutine(getManager())() }
    )

    fun getManager(): LocationMapManager = manager

    /**
     * Checks the permission against the manager's context, not the one passed to this class.
     */
    fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(
            getManager().context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    companion object LocationHelperFactory : SingletonHolder<LocationHelper, Context>(::LocationHelper)
}

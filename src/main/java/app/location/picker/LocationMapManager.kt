package app.location.picker

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.auth.SingletonHolder
import app.map3.LatLng2
import config.AppConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import location.LocationUpdateListener

/**
 * The device's location through Android's LocationManager: the last known fix, one-shot updates,
 * the permission check and the city of a point. One manager is shared, built on the application
 * context.
 */
class LocationMapManager private constructor(context: Context) {

    val context: Context = context.applicationContext ?: context

    val locationClient: LocationClient = LocationClient(this.context)

    /** The last fix this manager received, kept for callers that want it without waiting. */
    @Volatile
    var lastGeoLocation: LatLng2? = null

    /** Fine or coarse location permission lets the providers report a fix. */
    fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    /**
     * The device's position, or null when none can be had. With useLastKnown the newest fix the
     * providers already hold is taken when there is one; otherwise (or without one) a single
     * update is requested and awaited for at most UPDATE_TIMEOUT_MS.
     */
    suspend fun getCurrentLocationAsync(useLastKnown: Boolean): LatLng2? {
        if (!hasLocationPermission()) {
            return null
        }
        if (useLastKnown) {
            locationClient.lastKnownLocation()?.let {
                lastGeoLocation = LatLng2(it.latitude, it.longitude)
                return lastGeoLocation
            }
        }
        val latLng = withTimeoutOrNull(UPDATE_TIMEOUT_MS) {
            suspendCancellableCoroutine { continuation ->
                continuation.invokeOnCancellation { locationClient.stopLocationUpdates() }
                locationClient.startLocationUpdates(LocationCallbackAdapter(this@LocationMapManager, continuation))
            }
        }
        return latLng
    }

    /**
     * The city (locality) of a point from the platform geocoder, or null when it has none; kept as
     * the location bar's name unless [keep] is false (a place not yet confirmed).
     */
    fun getCityNameFromLatLng(latLng: LatLng2, keep: Boolean = true): String? {
        val city = if (!Geocoder.isPresent()) null else try {
            @Suppress("DEPRECATION")
            Geocoder(context).getFromLocation(latLng.latitude, latLng.longitude, 1)
                ?.firstOrNull()?.locality
        } catch (e: Exception) {
            null
        }
        // The location bar shows the city of the place just looked up.
        if (keep) AppConfig.setCityName(city.orEmpty())
        return city
    }

    /**
     * Requests to the platform's LocationManager: one listener at a time, called on the main
     * looper, until stopLocationUpdates.
     */
    class LocationClient(private val context: Context) {
        private val locationManager: LocationManager? =
            context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

        private var platformListener: LocationListener? = null

        private fun enabledProviders(): List<String> {
            val manager = locationManager ?: return emptyList()
            return listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .filter { manager.allProviders.contains(it) && manager.isProviderEnabled(it) }
        }

        private fun granted(): Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED

        /** The newest fix any provider holds, or null. */
        @SuppressLint("MissingPermission")
        fun lastKnownLocation(): Location? {
            val manager = locationManager ?: return null
            if (!granted()) return null
            return manager.allProviders
                .mapNotNull { provider -> runCatching { manager.getLastKnownLocation(provider) }.getOrNull() }
                .maxByOrNull { it.time }
        }

        /**
         * Starts updates from the first enabled provider. With no provider enabled, or no
         * permission, the listener hears at once that no location is available.
         */
        @SuppressLint("MissingPermission")
        fun startLocationUpdates(listener: LocationUpdateListener) {
            val manager = locationManager
            val provider = enabledProviders().firstOrNull()
            if (manager == null || provider == null || !granted()) {
                listener.onLocationAvailability(false)
                return
            }
            stopLocationUpdates()
            val platform = object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    listener.onLocationChanged(location)
                }

                override fun onProviderDisabled(disabled: String) {
                    if (disabled == provider) listener.onLocationAvailability(false)
                }

                override fun onProviderEnabled(enabled: String) {}
            }
            platformListener = platform
            manager.requestLocationUpdates(provider, 0L, 0f, platform, Looper.getMainLooper())
        }

        fun stopLocationUpdates() {
            platformListener?.let { locationManager?.removeUpdates(it) }
            platformListener = null
        }

        /**
         * Asks the activity for what a location still needs: the permission (request code
         * REQUEST_CODE_LOCATION, the code the screens match), or the location switched on in the
         * system settings.
         */
        fun requestLocation(activity: Activity) {
            if (!granted()) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    REQUEST_CODE_LOCATION
                )
            } else if (enabledProviders().isEmpty()) {
                activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        }
    }

    companion object : SingletonHolder<LocationMapManager, Context>(::LocationMapManager) {
        const val REQUEST_CODE_LOCATION = 201

        /** How long a single update is awaited before giving up with no location. */
        const val UPDATE_TIMEOUT_MS = 30_000L
    }
}

/*
 * installProviderIfNeeded passes straight through to ProviderInstaller.installIfNeeded, which
 * blocks until Play services has finished, so callers wait for the whole install.
 */
package app.security

import android.content.Context
import com.google.android.gms.security.ProviderInstaller

/**
 * Keeps the device's security provider (TLS) up to date through Google Play services, so a
 * request that failed its SSL handshake can be tried again.
 */
object SslUtil {
    /**
     * Installs or updates the provider; throws GooglePlayServicesRepairableException or
     * GooglePlayServicesNotAvailableException when Play services cannot do it.
     */
    fun installProviderIfNeeded(context: Context) {
        ProviderInstaller.installIfNeeded(context)
    }
}

/*
 * A runtime API-level check, so callers can branch before touching classes that exist only from
 * API 33.
 */
package compat

import android.os.Build

/**
 * Platform feature gate: the predictive back API (OnBackInvokedDispatcher) exists from Android 13
 * (API 33) on.
 */
object FeatureCheck {
    fun isSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}

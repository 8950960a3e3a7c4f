// Stand-in for an internal feature-flag holder of Google's measurement SDK (play-services-measurement,
// reached under its R8 name; not served here, like firebase-analytics): without the SDK no flag
// service exists, so each flag reads as switched off.
package com.google.android.gms.internal.measurement

class n9_2 private constructor() {

    /** The flag set this holder supplies. */
    fun x(): Flags = Flags

    object Flags {
        /** The flag's value: off, since the measurement SDK is not present. */
        fun c(): Boolean = false
    }

    companion object {
        @JvmField
        val c: n9_2 = n9_2()
    }
}

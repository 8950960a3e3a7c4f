/*
 * Runs one action picked by caseId with a value. Case 5 sets the delivery tab's state to the
 * ViewState carried in value, and any other case number throws IllegalArgumentException.
 */
package androidx.biometric

import manufacturers.FragmentManufacturer
import state.ViewState

/**
 * Runnable that runs one of the app's actions, picked by caseId, against target with a value (the
 * merged name the delivery tab's result handler posts under). The cases no built code posts are
 * not written.
 */
class h_2(
    @JvmField val target: Any,
    @JvmField val caseId: Int,
    @JvmField val value: Any?
) : Runnable {

    /**
     * For case 5, value must be a ViewState; a null value or one of another type fails the cast.
     */
    override fun run() {
        when (caseId) {
            // Any other state of the delivery tab (no internet, no location, error) is shown in
            // place of the list.
            5 -> FragmentManufacturer.updateState(target as FragmentManufacturer, value as ViewState)
            else -> throw IllegalArgumentException("case $caseId is not posted by the app")
        }
    }
}

/*
 * Keeps the walkthrough's step counter across configuration changes. It answers the activity's
 * questions through the user repository and LocationHelper: the greeting name, and whether and how
 * to ask for the location. A blank first name counts as none.
 */
package com.app.tgtg.activities.howdoesitwork

import android.app.Activity
import androidx.lifecycle.ViewModel
import app.order.LocationHelper
import app.repository.UserRepository

/**
 * State of the how-it-works walkthrough: who is greeted, and whether a user who reached it from
 * sign-up still has to share a location before browsing.
 */
class HowDoesItWorkViewModel(
    val locationHelper: LocationHelper,
    val userRepository: UserRepository,
) : ViewModel() {

    /** The step shown last, kept across configuration changes; -1 before the first step. */
    var currentStep = -1

    /** The first name of the signed-in user, or null when none is known. */
    fun firstName(): String? =
        userRepository.getUserData().firstName?.takeIf { it.isNotBlank() }

    /** True when the app may not read the location yet. */
    fun needsLocationPermission(): Boolean = !locationHelper.hasLocationPermission()

    /** Asks the user for the location, from [activity]. */
    fun requestLocation(activity: Activity) {
        // Hands the activity to LocationHelper, which needs it to show the request.
        locationHelper.requestLocation(activity)
    }
}

/*
 * Saves userData through savePhoneNumber. On a non-null result it clears loading and moves from
 * the phone screen to the country screen. It then writes the saved phone number and country code
 * back into phoneNumberText and countryCodeText.
 */
package app.alrivel

import com.app.tgtg.R
import com.app.tgtg.activities.alrivel.AlriVelViewModel
import com.app.tgtg.model.remote.UserData
import common.Resource

suspend fun phoneOnNextCoroutine(
    model: AlriVelViewModel, userData: UserData
) {
    val user = model.savePhoneNumber(userData)
    user?.let { updatedUser ->
        model.loadingEvent.value = Resource(false)
        model.navigationEvent.value = Resource(R.id.action_alriVelPhoneFragment_to_alriVelCountryFragment)
        var phoneNumber = ""
        (updatedUser.phoneNumber)?.let {
            phoneNumber = it
        }
        var code = ""
        (updatedUser.phoneCountryCode)?.let {
            code = it
        }
        // Each value is an empty string when the saved user lacks it.
        model.phoneNumberText.value = phoneNumber
        model.countryCodeText.value = code
    }
}

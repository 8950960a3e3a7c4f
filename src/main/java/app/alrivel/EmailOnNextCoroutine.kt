/*
 * Saves userData through savePhoneNumber. On a non-null result it clears loading, moves from the
 * email screen to the phone screen and puts the user's email, or an empty string, in emailText. A
 * null result changes nothing here.
 */
package app.alrivel

import com.app.tgtg.R
import com.app.tgtg.activities.alrivel.AlriVelViewModel
import com.app.tgtg.model.remote.UserData
import common.Resource

suspend fun emailOnNextCoroutine(
    model: AlriVelViewModel, userData: UserData
) {
    val user = model.savePhoneNumber(userData)
    user?.let { it ->
        model.loadingEvent.value = Resource(false)
        model.navigationEvent.value = Resource(R.id.action_alriVelEmailFragment_to_alriVelPhoneFragment)

        var email = ""
        (it.email)?.let { userEmail ->
            email = userEmail
        }
        model.emailText.value = email
    }
}

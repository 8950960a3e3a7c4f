/*
 * Deletes the signed-in account from a zero-argument callback, then sends the user to the login
 * screen. invoke launches a coroutine in the activity's scope that calls deleteUser. deleteUser
 * gathers the stored identifier and, when allowed, the advertising id on the IO dispatcher and
 * passes them to the repository. A non-null result clears the local user and redirects to login,
 * while null shows a generic error toast.
 */
package app.alviza

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaViewModel
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.loadIdentifier
import app.auth.postErrorToMain

class DeleteAccountLambda(val activity: AlviZaActivity) :
    Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        with(activity) {
            launch {
                try {
                    val model = viewModel
                    val response = deleteUser(activity, model)
                    // The activity finishes before the result is checked, so it closes on both the
                    // success and the null branch.
                    finish()
                    if (response != null) {
                        val model2 = viewModel
                        // Local user removal runs in the view model's scope rather than this
                        // coroutine, so the redirect below doesn't wait for it.
                        model2.viewModelScope.launch {
                            model2.userRepository.removeUser()
                        }
                        val intent = Intent(activity, LoginActivity::class.java)
                        with(intent) {
                            // setFlags replaces any existing flags, and new-task plus clear-task
                            // starts login in a fresh task with the old back stack removed.
                            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            putExtra("unauthorized", false)
                            putExtra("deleted", true)
                            putExtra("fromLogout", true)
                            activity.startActivity(this)
                            activity.overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out)
                            finish()
                        }
                    } else Toast.makeText(
                        activity,
                        R.string.generic_err_undefined_error,
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (exception: Throwable) {
                    viewModel
                    // Any throwable, including one from the repository call in deleteUser, ends
                    // here instead of escaping the coroutine.
                    postErrorToMain(activity, exception)
                }
            }
        }
    }
}

internal suspend fun deleteUser(context: Context, model: AlviZaViewModel) =
    withContext(Dispatchers.IO) {
        val identifier = loadIdentifier()
        var advertisingId: String? = null
        try {
            val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            // When the user limits ad tracking, the request carries a null id.
            if (!advertisingIdInfo.isLimitAdTrackingEnabled) {
                advertisingId = advertisingIdInfo.id
            }
        } catch (e: Exception) {
            // The advertising id stays null when it can't be read
        }
        // withContext returns this call's result, which invoke treats as success when it is
        // non-null.
        model.userRepository.deleteUser(DeleteUserRequest(advertisingId, identifier))
    }

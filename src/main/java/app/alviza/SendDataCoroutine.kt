/*
 * Requests an export of the user's data to an email address and reports the outcome on the
 * activity. SendDataCoroutine picks the address, preferring the stored user's email and falling
 * back to the text in viewModel.action. It then calls exportUserData, which runs on the IO
 * dispatcher and sends that address with the stored identifier and, when permitted, the
 * advertising id.
 */
package app.alviza

import android.content.Context
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaViewModel
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.isEmptyText
import util.loadIdentifier
import app.auth.postErrorToMain

internal suspend fun SendDataCoroutine(activity: AlviZaActivity) {
    with(activity) {
        try {
            var email = viewModel.userRepository.getUser().email
            // The typed address is used only when the stored one is empty, so a non-empty stored
            // email always wins.
            if (isEmptyText(email) && !isEmptyText(viewModel.action)) {
                email = viewModel.action
            }
            if (isEmptyText(email)) {
                Toast.makeText(
                    activity,
                    R.string.generic_err_undefined_error,
                    Toast.LENGTH_SHORT
                ).show()
                // Returning here leaves the activity open, unlike the request outcomes below,
                // which finish it.
                return
            }
            val model = viewModel
            val response = exportUserData(activity, email!!, model)
            if (response == null) {
                Toast.makeText(
                    activity, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT
                ).show()
            } else {
                // Result code reported to the caller after a successful export request
                setResult(1338)
            }
            // This runs after both a null and a non-null response, but an exception skips it and
            // the activity stays open.
            finish()
        } catch (exception: Throwable) {
            viewModel
            postErrorToMain(activity, exception)
        }
    }
}

internal suspend fun exportUserData(context: Context, email: String, model: AlviZaViewModel) =
    withContext(Dispatchers.IO) {
        val identifier = loadIdentifier()
        var advertisingId: String? = null
        try {
            val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            if (!advertisingIdInfo.isLimitAdTrackingEnabled) {
                advertisingId = advertisingIdInfo.id
            }
        } catch (e: Exception) {
            // The advertising id stays null when it can't be read
        }
        model.userRepository.exportUserData(ExportUserRequest(email, advertisingId, identifier))
    }

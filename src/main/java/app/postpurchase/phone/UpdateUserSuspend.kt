/*
 * Writes the new country code and number into the user data, sends the user to the remote API and
 * stores the returned user. Returns true on success.
 */
package app.postpurchase.phone

import app.auth.TokenUtil
import app.auth.postErrorToMain
import app.order.UserDataManager
import app.remote.api.ApiClientProvider
import id.isHttpError

suspend fun PhonePromptModel.updateUser(countryCode: String, number: String): Boolean {
    val oldCountryCode: String?
    val oldPhone: String?
    val userData = UserDataManager.getUserData()
    oldCountryCode = userData.phoneCountryCode
    oldPhone = userData.phoneNumber
    return try {
        userData.phoneCountryCode = countryCode
        userData.phoneNumber = number
        TokenUtil.validateToken()
        try {
            val apiClient = ApiClientProvider.getInstance()
            val updatedUser = apiClient.remoteApi.updateUser(UserDataManager.getUserData())
            UserDataManager.storeUser(updatedUser)
            true
        } catch (e: Exception) {
            // A 401 leads to one token refresh and one retry; any other error, or a failed
            // refresh, is rethrown.
            if (e.isHttpError(401) && TokenUtil.refreshToken()) {
                val apiClient = ApiClientProvider.getInstance()
                val updatedUser = apiClient.remoteApi.updateUser(UserDataManager.getUserData())
                UserDataManager.storeUser(updatedUser)
                true
            } else {
                throw e
            }
        }
    } catch (e: Throwable) {
        // Any failure, including from validateToken or the retry, restores the old phone fields,
        // posts the error through the activity and returns false.
        userData.phoneCountryCode = oldCountryCode
        userData.phoneNumber = oldPhone
        postErrorToMain(activity, e)
        false
    }
}

/*
 * Extension functions on UserRepository for the privacy screen. Export and delete both read the
 * user id from loginState, validate the token, and then call the remote client with that id.
 * removeUser only clears the stored user data on the device.
 */
package app.alviza

import app.auth.TokenUtil
import app.repository.UserRepository
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import okhttp3.ResponseBody

/**
 * The privacy requests of the signed-in user, as the privacy screen makes them: the answer, or null
 * when there is no signed-in user or the server could not be asked.
 */
internal suspend fun UserRepository.exportUserData(request: ExportUserRequest): ResponseBody? {
    val userId = loginState.userId() ?: return null
    // Runs only after a user id is found, so without a user no token work is done.
    TokenUtil.validateToken()
    return remoteClient.exportUserData(userId, request)
}

internal suspend fun UserRepository.deleteUser(request: DeleteUserRequest): ResponseBody? {
    val userId = loginState.userId() ?: return null
    TokenUtil.validateToken()
    return remoteClient.deleteUser(userId, request)
}

/** Forgets the deleted user on this device: profile, settings, tokens and per-user data. */
internal fun UserRepository.removeUser() {
    loginState.clearUserData()
}

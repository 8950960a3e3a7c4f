/*
 * Runs the token login in viewModelScope, so the login is cancelled if the view model is cleared
 * first.
 */
package app.login.callbacks

import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.login.LoginViewModel
import kotlinx.coroutines.launch

/**
 * Finishes an email login from the login link: [token] is the code the link carries, [email] the
 * address it was sent to and [pollingId] the id of the login request this install started.
 * [onSuccess] gets whether the login finishes a sign-up; [onError] a message resource.
 */
fun LoginViewModel.completeEmailLogin(
    token: String,
    email: String,
    pollingId: String,
    onSuccess: (Boolean) -> Unit,
    onError: (Int) -> Unit,
) {
    viewModelScope.launch {
        // The suspend call takes email, then pollingId, then token, which is not the order of this
        // function's parameters.
        authByRequestTokenSuspend(this@completeEmailLogin, email, pollingId, token, onSuccess, onError)
    }
}

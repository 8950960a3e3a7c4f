/*
 * Defines the three states a login can be in; only LoggedIn carries data.
 */
package app.repository

import com.app.tgtg.model.remote.user.response.LoginResponse

sealed interface LoginState {
    object LoggedOutState : LoginState
    class LoggedIn(val loginResponse: LoginResponse? = null) : LoginState
    object IdleState : LoginState
}

package pending

import auth.model.LoginType

/**
 * A third-party sign-up that waits for the user to accept the terms: the provider and the token
 * the provider gave.
 */
class PendingRequest(val loginType: LoginType, val token: String)

package app.api.errors

/**
 * @param msgResId is the resource id for the string message
 * @param code is the error code
 */
data class LoginException(val msgResId: Int?, val code: Int = -1) : Throwable()

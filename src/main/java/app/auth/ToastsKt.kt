/*
 * Context and Throwable extensions for showing errors. toastLong shows a long toast, and
 * getMessageUI picks the text to show.
 */
package app.auth

import android.content.Context
import android.widget.Toast
import app.api.errors.ApiException

/** Shows [message] in a long toast. */
fun Context.toastLong(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

/**
 * The text to show the user for this error: the server's own message when the failure is an API
 * error carrying one, else the throwable's message, else its name.
 */
fun Throwable.getMessageUI(): String {
    // A throwable that is not already an ApiException goes through the mapper, whose result may be
    // null.
    val apiException = this as? ApiException ?: ApiException.Mapper.fromThrowable(this)
    // Falls back to the localized message and then the class's simple name, so the result is never
    // null.
    return apiException?.message ?: localizedMessage ?: javaClass.simpleName
}

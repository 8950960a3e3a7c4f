package utils

import android.content.Context
import android.widget.Toast
import com.app.tgtg.R
import java.io.IOException
import retrofit2.HttpException

/** True for no text, or text of blanks only. */
fun isEmptyText(text: CharSequence?): Boolean = text == null || text.isBlank()

/**
 * Tells the user in a short toast what went wrong: no connection for a network failure, busy
 * servers for a server error (HTTP 5xx), otherwise the general error text.
 */
fun showErrorToast(context: Context, throwable: Throwable?) {
    val message = when {
        throwable is IOException -> R.string.generic_error_unable_to_connect_to_internet_please_try_again_later
        throwable is HttpException && throwable.code() >= 500 -> R.string.generic_error_servers_are_busy
        else -> R.string.generic_err_undefined_error
    }
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

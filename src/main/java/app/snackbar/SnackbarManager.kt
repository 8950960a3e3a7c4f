/*
 * The companion builds the single instance on the first call, from that context's application
 * context, and later calls ignore their context argument. A first call with a null context throws
 * at the !!.
 */
package app.snackbar

import android.content.Context
import android.widget.Toast
import com.app.tgtg.R

/** The app's short confirmation messages, one instance per process; [show] thanks the user for a submitted rating. */
class SnackbarManager private constructor(private val context: Context) {

    fun show() {
        Toast.makeText(context, R.string.order_rating_card_would_buy_again_thanks, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private var shared: SnackbarManager? = null

        @JvmStatic
        fun getSharedInstance(context: Context?): SnackbarManager =
            shared ?: SnackbarManager(context!!.applicationContext).also { shared = it }
    }
}

/*
 * Waits delay ms on the main looper, then shows message as a long toast unless owner is finishing,
 * so show can be called from any thread. delay is taken when show runs, but message and owner are
 * read only when the post fires.
 */
package dialogs

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * A short message shown as a toast after [delay] ms (e.g. once a closing screen's animation is
 * over), or not at all if its [owner] activity is finishing by then.
 */
class MessageToast(private val context: Context) {

    var message: CharSequence = ""

    /**
     * Defaults to the context when that is an activity; null, as for an application context, means
     * the toast always shows.
     */
    var owner: Activity? = context as? Activity

    var delay = 0L

    /** Another name for [delay] used by some screens. */
    var duration: Long
        get() = delay
        set(value) {
            delay = value
        }

    fun setText(@StringRes text: Int) {
        message = context.getString(text)
    }

    fun show() {
        Handler(Looper.getMainLooper()).postDelayed({
            val activity = owner
            if (activity == null || !activity.isFinishing) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }
        }, delay)
    }
}

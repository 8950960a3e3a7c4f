package widgets

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/**
 * A short message at the bottom of [activity]'s screen: set the text, then [show]. Nothing is
 * shown without an activity.
 */
class SnackbarBuilder(private val context: Context) {

    var activity: Activity? = context as? Activity

    private var text: CharSequence = ""

    var duration: Int = Snackbar.LENGTH_SHORT

    fun setText(@StringRes textRes: Int) {
        text = context.getString(textRes)
    }

    fun setText(value: CharSequence) {
        text = value
    }

    fun show() {
        val root = activity?.findViewById<android.view.View>(android.R.id.content) ?: return
        Snackbar.make(root, text, duration).show()
    }
}

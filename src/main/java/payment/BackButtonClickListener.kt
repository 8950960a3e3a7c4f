/*
 * Forwards a click to the target's back dispatcher. The target must be a ComponentActivity,
 * otherwise the cast throws ClassCastException.
 */
package payment

import android.view.View
import androidx.activity.ComponentActivity

/** The back button of a payment screen: it goes back the way the system back does. */
class BackButtonClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        (target as ComponentActivity).onBackPressedDispatcher.onBackPressed()
    }
}

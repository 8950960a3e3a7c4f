/*
 * Turns a Consumer into a click listener. With a null consumer, clicks do nothing unless a
 * subclass overrides onClick.
 */
package listeners

import android.view.View
import androidx.core.util.Consumer

/** A click listener that hands the clicked view to [consumer]; subclasses may override [onClick] instead. */
open class LambdaClickListener(private val consumer: Consumer<in View>?) : View.OnClickListener {

    override fun onClick(view: View) {
        consumer?.accept(view)
    }
}

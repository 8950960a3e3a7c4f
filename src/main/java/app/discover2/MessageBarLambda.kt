/*
 * Shows the discover message bar only when it receives true; if the activity has no such view,
 * nothing happens.
 */
package app.discover2

import com.app.tgtg.R
import com.app.tgtg.customview.MessageBarView

internal class MessageBarLambda(private val f: DiscoverFragment) : (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        if (it != null && it) {
            f.requireActivity().findViewById<MessageBarView>(R.id.discoverMessageBar)?.show()
        }
    }
}

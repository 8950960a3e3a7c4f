/*
 * On true, hides the activity's discover message bar if it is found; false does nothing. The
 * parent fragment must exist and be a DiscoverFragment.
 */
package app.discover2

import com.app.tgtg.R
import com.app.tgtg.customview.MessageBarView

internal class ShowMessageBarConsumer(private val discoverFragment: SearchFragment) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        val fragment = discoverFragment
        if (show) {
            val discover = fragment.requireParentFragment()
            discover as DiscoverFragment
            discover.requireActivity().findViewById<MessageBarView?>(R.id.discoverMessageBar)?.hide()
        }
    }
}

/*
 * Menu click listener that smooth-scrolls the Discover screen's bucket list back to the top. If
 * the current fragment is not a DiscoverFragment, or its view or list is missing, nothing happens.
 */
package app.main.handlers

import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import android.view.MenuItem
import app.discover2.DiscoverFragment
import com.app.tgtg.activities.main.MainActivity

class MenuScrollToTopListener(private val mainActivity: MainActivity) :
    MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val fragment = mainActivity.navigator.currentFragment as? DiscoverFragment
        fragment?.view?.findViewById<RecyclerView>(R.id.bucketListRecyclerView)?.smoothScrollToPosition(0)
        // Returning false marks the click as not consumed.
        return false
    }
}

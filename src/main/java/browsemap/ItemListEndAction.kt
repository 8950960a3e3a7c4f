/*
 * Run when the fade-out animator ends; it looks the list up through the fragment's view each time
 * and does nothing once that view is gone.
 */
package browsemap

import android.animation.Animator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.browse.map.FragmentBrowseMap

/**
 * End of the map's item list fade-out: the list leaves the layout, at full opacity again for the
 * next time it is shown, and takes touches again.
 */
class ItemListEndAction(private val fragment: FragmentBrowseMap, private val kind: Int) : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        val list = fragment.view?.findViewById<RecyclerView>(R.id.itemList) ?: return
        list.visibility = View.GONE
        list.alpha = 1f
        // Re-enabling undoes what ItemListStartAction did when the fade began.
        list.isEnabled = true
    }
}

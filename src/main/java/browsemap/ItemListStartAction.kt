/*
 * Run when the fade-out starts; the list is found through the fragment's view, and nothing happens
 * once that view is gone. ItemListEndAction enables it again.
 */
package browsemap

import android.animation.Animator
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.browse.map.FragmentBrowseMap

/** Start of the map's item list fade-out: the fading list takes no more touches. */
class ItemListStartAction(private val fragment: FragmentBrowseMap, private val kind: Int) : Consumer<Animator> {
    override fun accept(animator: Animator) {
        fragment.view?.findViewById<RecyclerView>(R.id.itemList)?.isEnabled = false
    }
}

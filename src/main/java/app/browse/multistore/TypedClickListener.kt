package app.browse.multistore

import android.view.View
import android.view.ViewGroup
import com.app.tgtg.model.remote.item.response.Item

/**
 * Click handler that picks its action by kind: 0 selects the first item of a StoreItemView. (The
 * kind that forwarded to the library's TextAnnouncementCardView is gone with that view.)
 */
class TypedClickListener(
    private val kind: Int,
    private val parent: ViewGroup,
    private val payload: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // For kind 0 the parent must be a StoreItemView and the payload a non-empty list whose
            // first element is an Item, or the casts and index throw.
            0 -> (parent as StoreItemView).subItemActionListener?.onItemSelected((payload as List<*>)[0] as Item)
            // Kind 1 is the favourite icon of a StoreItemView: the host updates the item's favourite.
            1 -> (parent as StoreItemView).subItemActionListener?.onItemUpdated((payload as List<*>)[0] as Item)
        }
    }
}

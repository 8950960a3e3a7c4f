/*
 * Flips the item's favorite flag, animates the heart icon to the new state, then hands the item to
 * the holder's callback.
 */
package app.discover.item

import android.view.View

class FavoriteClickListener(val holder: FavoriteItemHolder) :
    (View) -> Unit {

    override fun invoke(view: View) {
        holder.item.favorite = !holder.item.favorite
        holder.itemBinding.favIcon.updateHeartIcon(holder.item.favorite, true, true, false)
        holder.itemChangedCallback.onItemPrimaryAction(holder.item)
    }
}

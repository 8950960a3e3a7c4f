/*
 * Handles a tap on the favourite heart of a nearby store's card. It passes the tapped item and the
 * item screen to nearByFavoriteCoroutine, which changes that item's favourite state.
 */
package app.itemview.callbacks

import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item
import displayflags.DisplayParams

/**
 * The heart on a nearby store's card was tapped: that item's favourite state is changed.
 */
class NearByFavoriteClickAction(private val activity: ItemViewActivity) : (DisplayParams) -> Unit {
    override fun invoke(clicked: DisplayParams) {
        // The cards hand over the item they show; anything else has no favourite to change.
        val item = clicked as? Item ?: return
        nearByFavoriteCoroutine(activity, item)
    }
}

/*
 * Takes a refreshed item, ignores its contents and calls the activity's onFavoriteClicked.
 */
package app.itemview.callbacks

import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item

public class ItemRefreshObserver(private val activity: ItemViewActivity):  (Item) -> Unit {

    public override fun invoke(item: Item) {
        activity.onFavoriteClicked()
    }
}

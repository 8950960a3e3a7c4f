/*
 * The base for cards in a bucket's horizontal list. Subclasses supply bind and the heart's
 * listener, and the item setter calls bind every time a non-null offer is assigned.
 */
package app.discover.items

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.app.tgtg.model.remote.item.response.Item

/**
 * A card in a bucket's horizontal list. [item] is the offer the card shows; setting it binds the
 * card again, so a recycled card shows the new offer.
 */
abstract class DiscoverItem(context: Context) : FrameLayout(context) {
    var item: Item? = null
        set(value) {
            field = value
            // Setting null calls nothing, so the card keeps showing the last offer it was given.
            if (value != null) {
                bind(value)
            }
        }

    protected abstract fun bind(item: Item)

    /** Taps on the card's heart go to [listener]; taps elsewhere on the card stay with the card's own click listener. */
    abstract fun setFavoriteOnClickLister(listener: () -> Unit)
}

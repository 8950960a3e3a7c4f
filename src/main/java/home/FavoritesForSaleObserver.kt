/*
 * Turns the count of favourites for sale into the tab dot: any count above zero shows it, and zero
 * hides it.
 */
package home

import androidx.lifecycle.Observer
import com.app.tgtg.activities.main.MainActivity

/** The favourites tab shows its dot while any favourite has something for sale. */
class FavoritesForSaleObserver(private val activity: MainActivity) : Observer<Int> {
    override fun onChanged(value: Int) {
        activity.updateFavoritesIcon(value > 0)
    }
}

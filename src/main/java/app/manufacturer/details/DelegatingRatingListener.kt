/*
 * Forwards NPS rating changes and close events to an optional callback, doing nothing at all when
 * that callback is null.
 */
package app.manufacturer.details

import app.nps.rating.NpsItem
import app.nps.rating.NpsRatingViewCallback

class DelegatingRatingListener(private val delegate: NpsRatingViewCallback?) :
    NpsRatingViewCallback {
    override fun onRatingChanged(item: NpsItem, rating: Int) {
        if (delegate != null) delegate.onRatingChanged(item, rating)
    }

    override fun onClose(rating: Int) {
        if (delegate != null) delegate.onClose(rating)
    }
}

/*
 * Holds the per-order state of one NPS page: the rating, the feedback text and which of the three
 * panes is current. viewState holds one of the STATE_ constants below, and the adapter and its
 * listeners change it as the user moves between panes. equals and hashCode cover all six values,
 * mutable ones included, so an item's hash changes whenever its state, rating or feedback changes.
 */
package app.nps.rating

import androidx.activity.h_2
import app.state.ButtonStyleMapper

/** View states of an [NpsItem]. */
const val STATE_RATING = 1
const val STATE_FEEDBACK = 2
const val STATE_THANKS = 3

class NpsItem(val orderId: String, val itemName: String?, var feedback: String?, var itemShown: Boolean) {
    /**
     * Starts at 1, which is STATE_RATING, so a new item opens on the rating pane.
     */
    var viewState: Int = 1
    var rating: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NpsItem) return false

        if (orderId != other.orderId) return false
        if (viewState != other.viewState) return false
        if (itemName != other.itemName) return false
        if (rating != other.rating) return false
        if (feedback != other.feedback) return false
        return itemShown == other.itemShown
    }

    override fun hashCode(): Int {
        var result = orderId.hashCode()
        result = 31 * result + viewState
        result = 31 * result + (itemName?.hashCode() ?: 0)
        // A null rating adds 0 here, the same as a rating of 0, but equals still tells the two
        // apart.
        result = 31 * result + (rating ?: 0)
        result = 31 * result + (feedback?.hashCode() ?: 0)
        result = 31 * result + if (itemShown) 1 else 0
        return result
    }

    override fun toString(): String {
        return "NpsItem(orderId=$orderId, viewState=${h_2.g(viewState)}, itemName=$itemName, rating=$rating, feedback=$feedback, itemShown=$itemShown)"
    }
}

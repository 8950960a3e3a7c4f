/*
 * Receives close and state-change events from NPS pages, keyed by adapter position.
 */
package app.nps.rating

interface NpsRatingViewCallback {
    fun onClose(position: Int)
    fun onRatingChanged(item: NpsItem, position: Int)
}

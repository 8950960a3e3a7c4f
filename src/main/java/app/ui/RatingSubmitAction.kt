/*
 * Opens the sheet's reasons step with key "service" and the sheet's service reasons.
 */
package app.ui

class RatingSubmitAction(private val host: RatingBottomSheet) : () -> Unit {
    override fun invoke() {
        host.showReasons("service", host.serviceReasons)
    }
}

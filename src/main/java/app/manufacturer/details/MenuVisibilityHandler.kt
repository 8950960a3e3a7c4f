package app.manufacturer.details

import manufacturers.FragmentManufacturer as CheckoutViewModel

/**
 * Shows the loading popup only while the screen is visible; otherwise it is hidden.
 */
class MenuVisibilityHandler(private val fragment: CheckoutViewModel) : Function1<Boolean, Unit> {
    override fun invoke(show: Boolean) {
        if (show && fragment.isVisible) {
            fragment.loadingPopup.value.showAtAnchor(fragment.view)
        } else {
            fragment.loadingPopup.value.hideLoading()
        }
    }
}

/*
 * Boolean callback that shows the fragment's loading popup anchored to its view when given true
 * while the fragment is visible, and hides the popup otherwise.
 */
package app.manufacturer.details

import manufacturers.FragmentManufacturer

class MenuVisibilityHandler(private val fragment: FragmentManufacturer) : Function1<Boolean, Unit> {
    override fun invoke(show: Boolean) {
        if (show && fragment.isVisible) {
            fragment.loadingPopup.value.showAtAnchor(fragment.view)
        } else {
            fragment.loadingPopup.value.hideLoading()
        }
    }
}

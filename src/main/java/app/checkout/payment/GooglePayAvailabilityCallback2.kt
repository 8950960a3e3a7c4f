/*
 * Reacts to the check of whether Google Pay can be used. When it can, it builds the Google Pay
 * component, keeps it on the fragment and opens the Google Pay screen. When it cannot, the view
 * model's loading is cleared and an error dialog says the card is not supported.
 */
package app.checkout.payment

import android.os.Bundle
import android.widget.Toast
import app.auth.logError
import app.ui.ErrorDialogFragment
import com.adyen.checkout.components.ComponentAvailableCallback
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.R

class GooglePayAvailabilityCallback2(
    private val fragment: EmbeddedPaymentFragment
) : ComponentAvailableCallback<GooglePayConfiguration> {

    override fun onAvailabilityResult(
        available: Boolean,
        paymentMethod: PaymentMethod,
        configuration: GooglePayConfiguration?
    ) {
        val googlePayConfiguration = configuration
        // A missing configuration is treated the same as Google Pay being unavailable.
        if (available && googlePayConfiguration != null) {
            try {
                val googlePayComponent =
                    GooglePayComponent.PROVIDER.get(
                        fragment.requireActivity(),
                        paymentMethod,
                        googlePayConfiguration
                    )
                fragment.googlePayComponent = googlePayComponent

                googlePayComponent.startGooglePayScreen(
                    fragment.requireActivity(),
                    1245
                )
            } catch (ex: Exception) {
                // Failures while creating or launching the component are logged. The toast shows
                // only while the fragment still has a context, since requireContext would throw
                // otherwise.
                logError(ex)

                if (fragment.context != null) {
                    Toast.makeText(fragment.requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        } else {
            val bundle = Bundle()
            bundle.putInt("title", R.string.payment_error_title_card_not_supported)
            bundle.putInt("message", R.string.payment_error_description_card_not_supported)

            // The view model's loading is cleared here because no payment step follows on this
            // path.
            fragment.viewModel.clearLoading()

            val dialog = ErrorDialogFragment()
            dialog.arguments = bundle
            dialog.show(fragment.childFragmentManager, "error_view")
        }
    }
}

/*
 * Reacts to the user picking a payment method in the checkout list, and only active methods are
 * handled. A fake-door method without vouchers opens a dialog showing its icon and name. Any other
 * method is selected on the view model, then either rejected with a toast when the chosen quantity
 * exceeds what is available, or opened as an embedded payment. Every handled pick is tracked as a
 * selection event.
 */
package app.checkout.payment

import checkout.EmbeddedCheckoutFragment
import analytics.AnalyticsEvent
import android.os.Bundle
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper
import com.app.tgtg.model.remote.payment.PaymentType
import app.ui.FakePaymentMethodDialog

class PaymentMethodSelectionAction(
    private val fragment: EmbeddedCheckoutFragment
) : (PaymentMethodWrapper) -> Unit {
    override fun invoke(payload: PaymentMethodWrapper) {
        // Inactive cards and wrappers without payment methods do nothing, not even tracking.
        if (payload.paymentMethods != null &&
            payload.paymentMethods.cardStatus == CardStatus.ACTIVE
        ) {
            if (payload.paymentMethods.paymentType == PaymentType.FAKE_DOOR &&
                !payload.paymentMethods.hasVouchersEnabled
            ) {
                val bundle = Bundle()
                // Only the first large icon is used, and a null icon list or URL leaves the key
                // out of the bundle.
                payload.paymentMethods.icons?.largeIcons?.get(0)?.url?.let {
                    bundle.putString("paymentMethodIcon", it)
                }
                payload.paymentMethods.recurringInfo?.getDisplayValue(PaymentType.FAKE_DOOR)?.let {
                    bundle.putString("paymentMethodName", it)
                }
                val dialog = FakePaymentMethodDialog()
                dialog.arguments = bundle
                fragment.interestDialog = dialog
                dialog.show(fragment.childFragmentManager, "ape_view")
            } else {
                // Selection happens before the quantity check, so the method stays selected even
                // when the toast blocks payment.
                fragment.viewModel.selectPaymentMethod(payload.paymentMethods)
                // A missing item counts as zero available; for example, a quantity of 1 with no
                // item shows the toast with "0".
                if (fragment.getSelectedQuantity() > (fragment.viewModel.item?.itemsAvailable ?: 0)) {
                    Toast.makeText(
                        fragment.requireContext(),
                        String.format(
                            fragment
                                .resources
                                .getString(
                                    R.string.checkout_view_toast_voucher_not_applicable_for_quantity
                                ),
                            (fragment.viewModel.item?.itemsAvailable ?: 0).toString()
                        ),
                        Toast.LENGTH_LONG
                    )
                        .show()
                    fragment.setBackButtonEnabled(true)
                } else {
                    fragment.binding!!.btnPaymentOther.isEnabled = false
                    fragment.showLoading()
                    fragment.openEmbeddedPayment(payload.paymentMethods)
                }
            }

            // Tracking runs after both branches above, including fake-door picks.
            // Is_Default_Payment_Method only says whether any default exists, not whether this
            // method is that default.
            payload.paymentMethods.run {
                fragment
                    .viewModel
                    .trackEvent(
                        AnalyticsEvent.ACTION_PAYMENT_METHOD_SELECTED_FROM_LIST,
                        mapOf(
                            "Payment_Method" to paymentType?.name,
                            "Payment_Provider" to paymentProvider,
                            "Order_Id" to fragment.viewModel.orderId,
                            "Is_Default_Payment_Method" to (fragment.viewModel.defaultPaymentMethod != null),
                            "Is_Saved_Payment_Method " to (providerType?.equals("adyenSavedPaymentMethod")),
                            "Manufacturers_Item" to fragment.viewModel.isManufacturer(),
                            "Item_Type" to fragment.viewModel.item?.itemTypeForTrackingValue()
                        )
                    )
            }
        }
    }
}

/*
 * Starts the payment flow for the chosen method when the sheet first shows. It sets the title,
 * stores the method on the payment view model and publishes a payment state chosen by the method's
 * provider, provider type and payment type. The fragment observes that state; in the fragment
 * code, only PaymentRedirectState leads to an action there, the biometric prompt. A saved-state
 * flag on the view model makes this dispatch run once per view model, so showing the dialog again
 * does not start the flow a second time.
 */
package app.checkout.payment

import android.content.DialogInterface
import analytics.AnalyticsEvent
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.app.tgtg.model.remote.payment.PaymentType
import config.AppConfig
import extensions.toPaymentMethod
import org.json.JSONObject
import payment.*

class PaymentDialogShowListener(
    private val fragment: EmbeddedPaymentFragment
) : DialogInterface.OnShowListener {

    // The two guards come from different places: paidHasBeenCalled is absent, and so read as
    // false, until the end of this block sets it; resumePaymentFlow is set true by newInstance for
    // a sheet reopened after a redirect.
    override fun onShow(dialog: DialogInterface) {
        // The payment flow is started only once and not when a payment is being resumed
        if (!(fragment.sharedViewModel.savedStateHandle.get<Boolean>("paidHasBeenCalled") ?: false) &&
            !fragment.requireArguments().getBoolean("resumePaymentFlow", false)
        ) {

            fragment.setTitle()
            // The sheet must have been created with a payment method; a null argument throws here.
            fragment.sharedViewModel.paymentMethods = fragment.paymentMethods!!
            fragment.paymentMethods!!.let {
                when (it.paymentProvider) {
                    "ADYEN" -> {
                        // Every Adyen method logs this debug event with its provider type and
                        // payment type name before its state is chosen.
                        fragment.sharedViewModel.analyticsManager.submitEvent(
                            AnalyticsEvent.DEBUG_PLACE_ORDER_CALLED,
                            hashMapOf(
                                "Type" to it.providerType,
                                "Payment_Method" to it.paymentType?.name
                            )
                        )

                        // Saved methods switch on payment type; only credit cards and BCMCCARD
                        // produce a state, and any other saved type sets none.
                        if (it.providerType == "adyenSavedPaymentMethod") {
                            when (it.paymentType) {

                                PaymentType.CREDITCARD -> {
                                    // A saved card whose identifier appears in the configured
                                    // redirect list goes through PaymentRedirectState, which the
                                    // fragment answers with the biometric prompt; a null
                                    // identifier never matches.
                                    if (it.cardIdentifier != null && AppConfig.redirectCardIdentifiers()
                                            .contains(it.cardIdentifier)
                                    ) {
                                        fragment.sharedViewModel.paymentState()
                                            .value = PaymentRedirectState(
                                            it
                                        )
                                    } else {
                                        // Other saved cards are rebuilt from the stored
                                        // adyenPayload JSON into an Adyen StoredPaymentMethod, so
                                        // the payload must be present and valid JSON or this
                                        // throws.
                                        fragment.sharedViewModel.paymentState().value =
                                            StoredCardState(
                                                StoredPaymentMethod.SERIALIZER.deserialize(
                                                    JSONObject(it.adyenPayload!!)
                                                ),
                                                it.showZipcode
                                            )
                                    }
                                }

                                PaymentType.BCMCCARD ->
                                    fragment.sharedViewModel.paymentState()
                                        .value = BcmcCardState(it)

                                else -> {
                                }
                            }
                        } else if (it.providerType == "adyenPaymentMethod") {
                            // New Adyen methods map one state per payment type; types not listed
                            // here set no state.
                            when (it.paymentType) {
                                PaymentType.APPLE_PAY ->
                                    fragment.sharedViewModel.paymentState()
                                        .value = PaymentMethodState(
                                        it.toPaymentMethod(),
                                        it.showZipcode
                                    )

                                PaymentType.SEPADIRECTDEBIT ->
                                    fragment.sharedViewModel.paymentState().value =
                                        PaymentMethodFlowState(it.toPaymentMethod())

                                PaymentType.ONLINEBANKING ->
                                    fragment.sharedViewModel.paymentState().value =
                                        PaymentMethodDetailState(it.toPaymentMethod())

                                PaymentType.WECHAT -> {
                                    fragment.sharedViewModel.paymentState()
                                        .value = PaymentMethodLaunchState(
                                        it.toPaymentMethod()
                                    )
                                }

                                // Here and for OTHERWALLETS, GIFT_CARDS, A4_A5, MODD_C and KA_KB,
                                // the raw adyenPayload string goes into the state, so it must be
                                // non-null.
                                PaymentType.ALIPAY -> {
                                    fragment.sharedViewModel.paymentState().value =
                                        AdyenPayloadAction(
                                            it.adyenPayload!!
                                        )
                                }

                                PaymentType.OTHERWALLETS -> {
                                    fragment.sharedViewModel.paymentState()
                                        .value = AdyenPayloadState(
                                        it.adyenPayload!!
                                    )
                                }

                                PaymentType.GIFT_CARDS ->
                                    fragment.sharedViewModel.paymentState()
                                        .value = AdyenPayloadRequest(
                                        it.adyenPayload!!
                                    )

                                PaymentType.A4_A5 ->
                                    fragment.sharedViewModel.paymentState()
                                        .value = AdyenPayloadResult(
                                        it.adyenPayload!!
                                    )
                                PaymentType.MODD_C ->
                                    fragment.sharedViewModel.paymentState()
                                        .value = AdyenPayloadConfirm(
                                        it.adyenPayload!!
                                    )
                                // A new BANCONTACT_CARD method gets a state built from the
                                // converted PaymentMethod, unlike the saved BCMCCARD case above,
                                // which keeps the app's own method object.
                                PaymentType.BANCONTACT_CARD ->
                                    fragment.sharedViewModel.paymentState().value =
                                        PaymentMethodAction(it.toPaymentMethod())
                                PaymentType.KA_KB ->
                                    fragment.sharedViewModel.paymentState()
                                        .value = AdyenPayloadStart(
                                        it.adyenPayload!!
                                    )
                                PaymentType.MOV ->
                                    fragment.sharedViewModel.paymentState().value =
                                        PaymentMethodSelected(it.toPaymentMethod())

                                else -> {}

                            }

                        }
                    }
                    "VOUCHER" -> {
                        // Vouchers split on the FAKE_DOOR type; every other voucher type gets
                        // VoucherState2.
                        if (it.paymentType == PaymentType.FAKE_DOOR) {
                            fragment.sharedViewModel.paymentState()
                                .value = FakeDoorState(it)
                        } else {
                            fragment.sharedViewModel.paymentState()
                                .value = VoucherState2(it)
                        }
                    }
                    "CHARITY" -> {
                        fragment.sharedViewModel.paymentState()
                            .value = PaymentState.CharityState(it)
                    }

                    "BRAINTREE" -> {
                        // Only PayPal is handled for this provider; other types set no state.
                        if (it.paymentType == PaymentType.PAY_PAL) {
                            fragment.sharedViewModel.paymentState()
                                .value = BraintreeState
                        }
                    }
                    else -> {
                    }
                }

            }

            // The flag is set even when no state was published, for example for a saved
            // SEPADIRECTDEBIT method or an unknown provider, so later shows also do nothing for
            // such a method.
            fragment.sharedViewModel.savedStateHandle.set("paidHasBeenCalled", true)
        }
    }

}

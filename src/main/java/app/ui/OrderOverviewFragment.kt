/*
 * Fills a checkout overview screen from the shared checkout view model and the delivery address
 * passed in the arguments, then decides how payment is offered. onViewCreated writes the price,
 * delivery time, address and delivery text. It then takes the first matching branch: a voucher,
 * then a stored card, then a Google Pay availability check. Clicks are sent to the parent fragment
 * through OrderOverViewListener. setPaymentIconsVisible and showPayButton are the shared helpers
 * that the payment branches call to change the buy and icon areas.
 */
package app.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.googlepay.GooglePayComponent
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.item.DeliveryMethod
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.user.requests.UserAddress
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import app.databinding.CheckoutOrderOverviewBinding
import androidx.core.util.Consumer as ActionConsumer
import app.payment.resume.GooglePayConfigFactory
import app.extensions.onClick
import app.checkout.payment.getIconResId
import java.util.Locale
import org.json.JSONObject

class OrderOverviewFragment : Fragment() {

    /**
     * Set in onCreateView; any access before that throws because it is lateinit.
     */
    lateinit var binding: CheckoutOrderOverviewBinding
    /**
     * Filled from the "userAddress" parcelable argument; if the argument is missing it stays null
     * and the address views receive null text.
     */
    var userAddress: UserAddress? = null
    /**
     * Scoped to the activity, so the item, quantity, price and selectedPaymentMethod are shared
     * with the other checkout screens of that activity.
     */
    val viewModel: EmbeddedCheckoutViewModel by activityViewModels()
    /**
     * Empty until onViewCreated sets it; the address layout, delivery text fallback and country
     * name all branch on it.
     */
    var countryCode: String = ""

    /**
     * The parent fragment must implement this; every click handler below casts parentFragment to
     * it, so a parent without it throws ClassCastException on the first click.
     */
    interface OrderOverViewListener {
        fun onEditRequested()
        fun onPaymentOtherClicked()
        fun onBuyClicked()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(
            R.layout.checkout_order_overview, container, false
        )
        binding = CheckoutOrderOverviewBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The item's pickup country code is required: a null anywhere in this chain throws here,
        // before any view is filled.
        countryCode = viewModel.item?.store?.storeLocation?.address?.pickupCountry?.isoCode!!

        arguments?.run {
            getParcelable<UserAddress>("userAddress")?.let {
                userAddress = it
            }
        }

        binding.priceLabel.text = viewModel.getTotalPriceText(viewModel.quantity)
        binding.quantityInfo.text = String.format(
            getString(R.string.mnu_checkout_overview_quantity_label),
            viewModel.quantity
        )
        binding.timeField.text = String.format(
            getString(R.string.mnu_checkout_overview_time_info),
            viewModel.item?.information?.manufacturerInformation?.estimatedDelivery
        )
        // Three separate controls (info edit, address edit and back) all lead to the same edit
        // request.
        binding.infoEditBtn.onClick { (parentFragment as OrderOverViewListener).onEditRequested() }
        binding.adressEditBtn.onClick { (parentFragment as OrderOverViewListener).onEditRequested() }
        binding.ibBack.onClick { (parentFragment as OrderOverViewListener).onEditRequested() }
        binding.btnBuy.onClick {
            (parentFragment as OrderOverViewListener).onBuyClicked()
        }

        binding.btnPaymentOther.onClick {
            (parentFragment as OrderOverViewListener).onPaymentOtherClicked()
        }

        binding.parcelTitle.text = viewModel.item?.information?.name

        binding.descriptionInfo.visibility = View.GONE
        binding.nameTv.text = userAddress?.name
        // NL and BE addresses keep the street in streetName, with the house number split out into
        // the second line below; other countries use address1 and address2 as given.
        val address1 = if (countryCode == "NL" || countryCode == "BE") {
            userAddress?.streetName
        } else {
            userAddress?.address1
        }
        binding.streetName.text = address1

        // An empty language with the country code gives the country name in the device's default
        // locale, e.g. "BE" shows as "Belgium" on an English device.
        val countryName: String = Locale("", countryCode).displayCountry
        // Only IT addresses insert the state, e.g. "00100 Roma RM, Italy"; elsewhere the line is
        // "postalCode city, country".
        val state: String = if (countryCode == "IT") " ${userAddress?.state}" else ""
        binding.city.text =
            "${userAddress?.postalCode} ${userAddress?.city}$state, $countryName"

        binding.emailInfo.text = userAddress?.email
        // In NL and BE this string is never empty, so the second line is always shown there; without
        // an addition it is the house number alone.
        val address2 = if (countryCode == "NL" || countryCode == "BE") {
            "${userAddress?.houseNumber} ${userAddress?.houseNumberAddition.orEmpty()}".trimEnd()
        } else {
            userAddress?.address2
        }
        if (!address2.isNullOrEmpty()) {
            binding.streetNameTwo.text = address2
            binding.streetNameTwo.visibility = View.VISIBLE
        } else {
            binding.streetNameTwo.visibility = View.GONE
        }

        // A phone line is built only when both the country code and the number are present; if
        // either is missing, the phone row and its icon are hidden further down.
        val phone: String? = if (userAddress?.phone != null && userAddress?.phoneCountryCode != null)
            "${userAddress?.phoneCountryCode} ${userAddress?.phone}" else null

        val deliveryMethod = viewModel.item?.store?.deliveryMethod
        // The store's delivery method picks the text. If it is absent or has another value, the
        // country decides: NL means home, DK means pickup, and any other country means both.
        val deliveryDetailsMessage = when (deliveryMethod) {
            DeliveryMethod.HOME -> {
                getString(R.string.mnu_checkout_overview_delivery_details_home)
            }
            DeliveryMethod.PICKUP -> {
                getString(R.string.mnu_checkout_overview_delivery_details_pickup)
            }
            DeliveryMethod.HOME_AND_PICKUP -> {
                getString(R.string.mnu_checkout_overview_delivery_details_home_and_pickup)
            }
            else -> {
                when (countryCode) {
                    "NL" -> {
                        getString(R.string.mnu_checkout_overview_delivery_details_home)
                    }
                    "DK" -> {
                        getString(R.string.mnu_checkout_overview_delivery_details_pickup)
                    }
                    else -> {
                        getString(R.string.mnu_checkout_overview_delivery_details_home_and_pickup)
                    }
                }
            }
        }
        binding.deliveryDetails.text = deliveryDetailsMessage
        phone?.let {
            // "%1s" only pads to a width of one, so this just adds "+", e.g. "44 7000" becomes
            // "+44 7000".
            binding.phoneInfo.text = String.format("+%1s", it)
        } ?: run {
            binding.phoneInfo.visibility = View.GONE
            binding.phoneIcon.visibility = View.GONE
        }
        AnalyticsManager.instance.logEvent(AnalyticsEvent.SCREEN_CHECKOUT_OVERVIEW_AND_PAY)

        // Payment setup is exclusive: voucher first, then stored card, then Google Pay. The first
        // two hide the icon row and show the other-payment button.
        if (viewModel.hasVoucher()) {
            setPaymentOtherVisible(true)
            setPaymentIconsVisible(false)
            // The first voucher method becomes the selected one and labels the buy button. If the
            // list is null or empty, neither the button nor the ready event is set here.
            viewModel.getVoucherPaymentMethods()?.firstOrNull()?.let { paymentMethods: PaymentMethods ->

                viewModel.selectedPaymentMethod = paymentMethods
                showPayButton(
                    String.format(
                        getString(R.string.checkout_view_buy_button_pay_with_card_nr),
                        paymentMethods.recurringInfo?.getDisplayValue(paymentMethods.paymentType!!)
                    )
                )
                viewModel.trackEvent(
                    AnalyticsEvent.DEBUG_PAYMENTS_READY,
                    mapOf("Type" to "Voucher")
                )
            }
        } else if (viewModel.hasStoredCard()) {
            setPaymentOtherVisible(true)
            setPaymentIconsVisible(false)
            // Same as the voucher path, but the label uses the stored card's identifier and the
            // event type is "Saved_Card".
            viewModel.getStoredPaymentMethods()?.firstOrNull()?.let { paymentMethods: PaymentMethods ->
                viewModel.selectedPaymentMethod = paymentMethods
                showPayButton(
                    String.format(
                        getString(R.string.mnu_checkout_overview_pay_btn_stored_card),
                        paymentMethods.cardIdentifier
                    )
                )
                viewModel.trackEvent(
                    AnalyticsEvent.DEBUG_PAYMENTS_READY,
                    mapOf("Type" to "Saved_Card")
                )
            }
        } else {
            // With no voucher or stored card, the icon row depends on whether Google Pay is
            // available; each outcome below ends in this consumer.
            val paymentMethods: Iterable<PaymentMethods>? = viewModel.paymentMethods
            val onPaymentAvailabilityChecked = ActionConsumer<Boolean> { available ->
                if (available) {
                    setPaymentIconsVisible(true)
                } else {
                    setPaymentIconsVisible(false)
                }
            }

            // Only a Google Pay entry whose providerType is "adyenPaymentMethod" is used; its
            // adyenPayload must be non-null JSON. The elvis below hides the icons when no such
            // entry is found.
            paymentMethods?.find { method: PaymentMethods -> method.paymentType == PaymentType.GOOGLEPAY && method.providerType == "adyenPaymentMethod" }?.let { googlePayPaymentMethod: PaymentMethods ->
                val googlePayDetails =
                    PaymentMethod.SERIALIZER.deserialize(JSONObject(googlePayPaymentMethod.adyenPayload!!))
                // Google Pay is only checked on API levels above LOLLIPOP_MR1 and only when the
                // payload deserializes.
                if (googlePayDetails != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    val amount: Amount = Amount()
                    amount.currency =
                        viewModel.getPriceCalculation(viewModel.quantity)?.priceIncludingTaxes?.currency
                            ?: ""
                    // The amount is the total for the current quantity in minor units, e.g. 12.50
                    // in EUR becomes 1250.
                    amount.value = viewModel.getPriceCalculation(viewModel.quantity)?.priceIncludingTaxes?.minorUnits
                        ?: 0
                    // A missing currency or a zero total shows a generic error toast and hides the
                    // icons instead of querying Google Pay.
                    if (!amount.currency.isNullOrEmpty() && amount.value != 0) {

                        val googlePayConfiguration = GooglePayConfigFactory(
                            requireActivity(),
                            fragment = this
                        ).createConfiguration(amount, true)
                        // Checking if GooglePay is available on the device.
                        GooglePayComponent.PROVIDER.isAvailable(
                            requireActivity().application,
                            googlePayDetails,
                            googlePayConfiguration,
                            GooglePayAvailabilityCallback(
                                owner = this,
                                googlePayPaymentMethod,
                                onPaymentAvailabilityChecked
                            )
                        )
                    } else {
                        Toast.makeText(
                            requireContext(),
                            R.string.generic_err_undefined_error,
                            Toast.LENGTH_SHORT
                        ).show()

                        onPaymentAvailabilityChecked.accept(false)
                    }
                } else {

                    onPaymentAvailabilityChecked.accept(false)
                }
            } ?: onPaymentAvailabilityChecked.accept(false)
        }
    }

    /**
     * Makes the buy button visible with the given text; the parameter is used only as the label.
     */
    fun showPayButton(payPalString: String) {
        binding.btnBuy.visibility = View.VISIBLE
        binding.btnBuy.text = payPalString
    }

    fun setPaymentOtherVisible(isVisible: Boolean) {
        val visibility: Int = if (isVisible) View.VISIBLE else View.GONE
        binding.btnPaymentOther.visibility = visibility
    }

    /**
     * Hiding only sets GONE and leaves existing children in place; showing rebuilds the row from
     * viewModel.paymentMethods.
     */
    fun setPaymentIconsVisible(isVisible: Boolean) {


        val visibility: Int = if (isVisible) View.VISIBLE else View.GONE
        binding.llPaymentMethods.visibility = visibility

        if (isVisible) {
            val paymentMethods: Iterable<PaymentMethods>? = viewModel.paymentMethods
            // Clearing first keeps repeated calls from stacking duplicate icons.
            binding.llPaymentMethods.removeAllViews()
            binding.llPaymentMethods.visibility = View.VISIBLE
            val resourcesSet: MutableSet<Int> = HashSet()
            // FAKE_DOOR entries each add their own view from the first small icon URL, then skip
            // to the next entry. Other types are collected as icon resource ids in a set, so
            // methods sharing an icon appear once.
            paymentMethods?.forEach { paymentMethods ->
                if (paymentMethods.paymentType == PaymentType.FAKE_DOOR) {
                    val fakeDoor: PaymentOptionIconView = PaymentOptionIconView(
                        requireActivity(), paymentMethods.icons?.smallIcons?.get(0)?.url
                    )
                    binding.llPaymentMethods.addView(fakeDoor)
                    return@forEach
                }
                // Every non-FAKE_DOOR entry must have a paymentType; a null one throws here.
                resourcesSet.add(paymentMethods.paymentType!!.getIconResId())
            }
            // Set icons are added after all FAKE_DOOR views, and HashSet iteration does not follow
            // the order of the list.
            for (iconRes in resourcesSet) {

                val iconView: PaymentOptionIconView = PaymentOptionIconView(iconRes, requireActivity())
                binding.llPaymentMethods.addView(iconView)
            }
            // The count includes FAKE_DOOR views, so for example two of them plus two set icons
            // gives four children and attaches the layout listener with only the set's resource
            // ids.
            if (binding.llPaymentMethods.childCount > 3) {
                binding.llPaymentMethods.viewTreeObserver.addOnGlobalLayoutListener(PaymentIconsLayoutListener(binding.llPaymentMethods, this@OrderOverviewFragment, resourcesSet))
            }
        }
    }
}

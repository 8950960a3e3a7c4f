/*
 * Drives a bottom-sheet checkout that walks through three panes in a fixed order: allergen and
 * notice alerts, then quantity or donation amount with a price breakdown, then the payment options
 * list. A shared EmbeddedCheckoutViewModel, scoped to the activity, holds the selected quantity,
 * the chosen payment method and the flow type (donation, charity, manufacture, voucher, saved card
 * or Google Pay). The fragment pushes user actions into it and reacts through LiveData observers
 * registered in onViewCreated. A chosen payment leaves this sheet: openEmbeddedPayment dismisses
 * it and shows the embedded payment fragment. Factory functions rebuild the sheet after a
 * cancelled, aborted or unavailable payment, using argument flags that onViewCreated reads before
 * anything else is shown.
 */
package checkout

import adapter.PaymentMethodsAdapter
import analytics.AnalyticsEvent
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Consumer
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import com.adyen.checkout.components.ComponentAvailableCallback
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.response.CreateOrderResponse.CreateOrderState
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.app.tgtg.model.remote.payment.response.PaymentMethodsState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.databinding.CheckoutBinding
import extensions.isNotNullOrEmpty
import app.extensions.onClick
import extensions.sanitizeUrl
import id.setVisible
import app.payment.resume.GooglePayConfigFactory
import org.json.JSONObject
import androidx.core.widget.TextViewCompat as TextAppearanceHelper
import themes.colorStateList
import app.ui.ConfirmPopupBuilder as AlertDialogBuilder
import app.ui.EmbeddedCheckoutDialog
import app.ui.ErrorDialogFragment
import app.ui.FakePaymentMethodDialog
import app.ui.LoadingPopup
import app.ui.PaymentOptionIconView
import app.ui.ReservationAlertView
import app.auth.AnimatorEndListener
import app.auth.LinkClickableSpan
import app.auth.TimeFormatter
import app.auth.dpToPx
import app.auth.getItemName
import utils.isEmptyText
import utils.showErrorToast
import java.util.concurrent.CancellationException
import app.checkout.payment.EmbeddedPaymentFragment as PaymentFragment
import app.checkout.payment.DispatchingClickListener
import app.checkout.payment.IconRowLayoutListener
import app.checkout.payment.PaymentMethodSelectedAction
import app.checkout.payment.PaymentMethodSelectionAction
import app.checkout.payment.PrivacyLinkClickAction
import app.checkout.payment.getIconResId
import com.app.tgtg.model.remote.payment.ListOptionType

/**
 * Bottom sheet that is also the listener for the fake-payment-method dialog and the manufacture
 * checkout dialog, so both report back into the same reset and payment paths. Fields hold view
 * state that is only valid between onCreateView and onDestroyView.
 */
@AndroidEntryPoint
class EmbeddedCheckoutFragment :
  BottomSheetDialogFragment(),
  FakePaymentMethodDialog.ApeListener,
  EmbeddedCheckoutDialog.Listener {

  /**
   * Every factory builds a non-cancelable sheet whose arguments always carry "item", "enter_from"
   * and "return_url". They differ only in the extra flag, which onViewCreated uses to pick the
   * starting pane. The first four names simply forward to the matching builder below.
   */
  companion object CheckoutFactory {

    /** The checkout of an item, as opened from the item screen. */
    fun newInstance(item: Item?, enterFrom: String?, returnUrl: String, fillerType: String?): EmbeddedCheckoutFragment =
      newFillerInstance(item, enterFrom, returnUrl, fillerType)

    /** The checkout again with the card list, when the chosen provider's app is missing. */
    fun forCheckout(item: Item?, enterFrom: String?, returnUrl: String?): EmbeddedCheckoutFragment =
      newNoProviderInstance(item, enterFrom, returnUrl)

    /** The checkout again after an Adyen payment was cancelled; [orderCreated] shows the cancel dialog. */
    fun forAdyen(item: Item?, enterFrom: String?, returnUrl: String?, orderCreated: Boolean): EmbeddedCheckoutFragment =
      newCancelInstance(item, enterFrom, returnUrl, orderCreated)

    /** The checkout again after the user left a redirect payment. */
    fun forRedirect(item: Item?, enterFrom: String?, returnUrl: String?): EmbeddedCheckoutFragment =
      newUserAbortedInstance(item, enterFrom, returnUrl)

    /**
     * Re-entry after a cancelled payment: "should_cancel" makes onViewCreated jump to the checkout
     * pane and call resetCheckout(true), and "show_dialog" (the orderCreated value) decides
     * whether the order-cancelled dialog follows.
     */
    fun newCancelInstance(
      item: Item?,
      enterFrom: String?,
      returnUrl: String?,
      orderCreated: Boolean
    ): EmbeddedCheckoutFragment {
      val fragment =
        EmbeddedCheckoutFragment().apply {
          isCancelable = false
          arguments =
            Bundle().apply {
              putParcelable("item", item)
              putString("enter_from", enterFrom)
              putString("return_url", returnUrl)
              putBoolean("should_cancel", true)
              putBoolean("show_dialog", orderCreated)
            }
        }
      return fragment
    }

    /**
     * Normal entry from the item screen; it is the only builder that sets no re-entry flag, so the
     * sheet starts on the allergens pane unless onViewCreated skips it.
     */
    fun newFillerInstance(
      item: Item?,
      enterFrom: String?,
      returnUrl: String,
      fillerType: String?
    ): EmbeddedCheckoutFragment {
      val fragment =
        EmbeddedCheckoutFragment().apply {
          isCancelable = false
          arguments =
            Bundle().apply {
              putParcelable("item", item)
              putString("enter_from", enterFrom)
              putString("return_url", returnUrl)
              putString("fillerType", fillerType)
            }
        }
      return fragment
    }

    /**
     * Re-entry when the chosen provider's app is missing; onViewCreated opens straight on the
     * checkout pane and resets without arming a cancel.
     */
    fun newNoProviderInstance(item: Item?, enterFrom: String?, returnUrl: String?): EmbeddedCheckoutFragment {
      val fragment =
        EmbeddedCheckoutFragment().apply {
          isCancelable = false
          arguments =
            Bundle().apply {
              putParcelable("item", item)
              putString("enter_from", enterFrom)
              putString("return_url", returnUrl)
              putBoolean("no_provider_installed", true)
            }
        }
      return fragment
    }

    /**
     * Re-entry after the user left a redirect payment; same as the no-provider case, but the reset
     * is posted with a 500 ms delay instead of 100 ms.
     */
    fun newUserAbortedInstance(item: Item?, enterFrom: String?, returnUrl: String?): EmbeddedCheckoutFragment {
      val fragment =
        EmbeddedCheckoutFragment().apply {
          isCancelable = false
          arguments =
            Bundle().apply {
              putParcelable("item", item)
              putString("enter_from", enterFrom)
              putString("return_url", returnUrl)
              putBoolean("user_aborted", true)
            }
        }
      return fragment
    }
  }

  /**
   * Set by resetCheckout(true). cancelOrderObserver shows abort results only while this is true,
   * then clears it, so abort states that arrive without a request stay silent.
   */
  var cancelRequested = false

  /**
   * Timestamp in milliseconds, taken each time the flow leaves for payment or for the options
   * list, and handed to the payment fragment as "orderCreatedAt".
   */
  var orderCreatedTime: Long = 0L
  var binding: CheckoutBinding? = null
  var paymentAdapter: PaymentMethodsAdapter? = null
  var interestDialog: FakePaymentMethodDialog? = null
  var manufactureDialog: EmbeddedCheckoutDialog? = null
  var loadingDialog: LoadingPopup? = null
  val viewModel: EmbeddedCheckoutViewModel by activityViewModels()
  var item: Item? = null
  /**
   * Panes indexed by step: 0 is allergens, 1 checkout, 2 payment options. They are filled in
   * onViewCreated, and goToStep must not run before that.
   */
  val steps: MutableList<View> = ArrayList(4)
  var behavior: BottomSheetBehavior<View>? = null
  /**
   * Index into steps for the pane currently shown. The back handler in onCreateDialog and goToStep
   * both read it.
   */
  var currentStep: Int = 0

  /**
   * Swallows CancellationException so cancelled work is not shown as an error. For any other error
   * it resets the checkout unless the view model already flagged the error as shown, clears that
   * flag for the next error, and returns to the checkout pane with a toast.
   */
  val errorObserver =
    Observer<Throwable> { throwable ->
      if (throwable !is CancellationException) {
        loadingDialog?.hideLoading()
        if (!viewModel.errorShown) {
          resetCheckout(false)
        }
        viewModel.errorShown = false
        goToStep(1)
        showErrorToast(requireContext(), throwable)
      }
    }

  /**
   * Locks both buttons and shows the loader before the view model decides the route.
   * isSavedPaymentMethod is true when the saved method's provider is exactly "VOUCHER" or its
   * provider type is exactly "adyenSavedPaymentMethod". With no saved method, both nullable
   * comparisons yield false.
   */
  fun startPayment() {
    setBackButtonEnabled(false)
    setPayButtonEnabled(false)
    showLoading()
    val isSavedPaymentMethod =
      (viewModel.savedPaymentMethod?.paymentProvider).equals("VOUCHER", ignoreCase = false) ||
        (viewModel.savedPaymentMethod?.providerType).equals("adyenSavedPaymentMethod", ignoreCase = false)
    trackCheckoutReserve(isSavedPaymentMethod)
    // True only when a saved method exists. The paymentReady observer then opens payment with that
    // method; with false it shows the options list instead.
    viewModel.setPaymentEnabled(viewModel.savedPaymentMethod != null)
  }

  /**
   * The isAdded guard avoids requireActivity and requireView throwing when a delayed or async
   * callback lands after the fragment is detached.
   */
  private fun showErrorDialog(stringResId: Int) {
    if (isAdded) {
      val alert =
        AlertDialogBuilder(requireActivity()).apply {
          setTitle(stringResId)
          setPositiveText(android.R.string.ok)
          animated = true
          anchorView = requireView()
        }
      alert.show()
    }
  }

  /**
   * Stores the cancel flag before viewModel.reset so that an abort result caused by the reset
   * finds cancelRequested already set. It also drops the manufacture dialog, so the paymentReady
   * observer may create a fresh one later.
   */
  fun resetCheckout(cancel: Boolean) {
    cancelRequested = cancel
    manufactureDialog?.dismissAllowingStateLoss()
    manufactureDialog = null
    viewModel.reset()
    goToStep(1)
  }

  /**
   * Toggles btnPaymentOther, the "other payment method" button. It uses binding!!, so it must only
   * run while the view exists.
   */
  fun setPayButtonEnabled(enable: Boolean) {
    binding!!.let {
      it.btnPaymentOther.isClickable = enable
      it.btnPaymentOther.isEnabled = enable
    }
  }

  /**
   * Toggles btnBuy, which is wired to startPayment. It is null-safe, so it is a no-op after
   * onDestroyView.
   */
  fun setBackButtonEnabled(enable: Boolean) {
    binding?.let {
      it.btnBuy.isClickable = enable
      it.btnBuy.isEnabled = enable
    }
  }

  /**
   * For donations the tier is read from the toggles: 1 if the first is checked, 2 if the second,
   * and 3 otherwise.
   */
  fun getSelectedQuantity(): Int {
    if (viewModel.isDonation) {
      return if (binding!!.donationOne.isChecked) {
        1
      } else if (binding!!.donationTwo.isChecked) {
        2
      } else {
        3
      }
    } else {
      // Parses the quantity label, which showPriceBreakdown fills from priceCalculation.quantity,
      // so the label must hold digits when this runs.
      var string = binding!!.tvSelectedQuantity.text.toString();
      return string.toInt()
    }
  }

  /**
   * Hands the chosen method to the embedded payment fragment. The item id, return URL, donation
   * flag, order time and token from the view model all travel in its arguments bundle.
   */
  fun openEmbeddedPayment(paymentMethod: PaymentMethods) {
    val itemId = this.item?.information?.itemId;
    // Without an item id there is nothing to pay for, so the sheet goes back to the checkout pane
    // with a generic error toast instead of opening payment.
    if (itemId == null) {
      loadingDialog?.hideLoading();
      resetCheckout(false);
      goToStep(1)
      Toast.makeText(requireContext(), getString(R.string.generic_err_undefined_error), Toast.LENGTH_SHORT).show()
    } else {
      val isDonation = viewModel.isDonation;
      val returnUrl = requireArguments().getString("return_url")!!;

      val orderCreatedAt = this.orderCreatedTime;
      val itemId = this.item!!.information.itemId!!;

      val brainTreeToken = viewModel.brainTreeToken

      val fragment = PaymentFragment()

      val bundle = Bundle()
      bundle.putParcelable("selectedPaymentMethod", paymentMethod);
      bundle.putBoolean("isDonation", isDonation);
      bundle.putString("returnUrl", returnUrl);
      bundle.putLong("orderCreatedAt", orderCreatedAt);
      bundle.putString("itemId", itemId);
      bundle.putString("brainTreeToken", brainTreeToken)
      fragment.arguments = bundle;
      // This sheet is dismissed first, then the payment fragment is shown on the activity's
      // fragment manager. The host must be an AppCompatActivity for the cast to succeed.
      this.dismissAllowingStateLoss()

      fragment.show((requireActivity() as AppCompatActivity).supportFragmentManager, "EmbeddedPaymentFragment")
    }

  }

  /**
   * Runs when payment methods are loaded, either from the SUCCESS state or directly when options
   * are cached. It first shows the price for one unit, then stops early if there are no options,
   * leaving only that price visible.
   */
  fun loadPaymentOptions() {
    val value = viewModel.priceCalculation(1)
    showPriceBreakdown(value)
    val payments = viewModel.paymentOptions
    if (payments == null || payments.isEmpty()) {
      return
    }
    loadingDialog?.hideLoading()
    // The payment-method icon row only makes sense with a choice, so it stays hidden for a single
    // option.
    setOptionsVisible(payments.size > 1)
    // A null or zero itemsAvailable counts as sold out: an error dialog is shown and the sheet
    // stays on the checkout pane instead of applying the quantity.
    if ((viewModel.item?.itemsAvailable ?: 0) == 0) {
      val args =
        Bundle().apply {
          putInt("title", R.string.reservation_error_title_sold_out)
          putInt("message", R.string.reservation_error_description_sold_out)
        }
      val fragment =
        ErrorDialogFragment().apply { arguments = args }
      fragment.show(childFragmentManager, "error_view")
      goToStep(1)
    } else {
      goToStepQuantity(this.viewModel.selectedQuantity)
    }
    // Each donation toggle gets the same text for label, on and off states, so its label does not
    // change when checked. The quantity is then forced back to 1 to match the first tier.
    if (viewModel.isDonation) {
      val opt1 = viewModel.donationText(1)
      val opt2 = viewModel.donationText(2)
      val opt3 = viewModel.donationText(3)

      binding?.let {
        it.donationOne.text = opt1
        it.donationOne.textOn = opt1
        it.donationOne.textOff = opt1
        it.donationOne.visibility = View.VISIBLE

        it.donationTwo.text = opt2
        it.donationTwo.textOn = opt2
        it.donationTwo.textOff = opt2
        it.donationTwo.visibility = View.VISIBLE

        it.donationThree.text = opt3
        it.donationThree.textOn = opt3
        it.donationThree.textOff = opt3
        it.donationThree.visibility = View.VISIBLE
      }

      goToStepQuantity(1)
      setBackButtonEnabled(true)
    } else {
      binding?.oldLayout?.visibility = View.VISIBLE
      // Decrease steps down through goToStepQuantity, which clamps at 1. Increase goes through
      // DispatchingClickListener with code 0 and this fragment.
      binding?.ivDecreaseQuantity?.setOnClickListener { goToStepQuantity(viewModel.selectedQuantity - 1) }
      binding?.ivIncreaseQuantity?.setOnClickListener(DispatchingClickListener(0, this))

      setBackButtonEnabled(true)
    }

    // Format string for a known method; its placeholder receives the method's display value, for
    // example a voucher amount or a card label.
    val saveChargePayText =
      if (viewModel.isDonation) {
        getString(R.string.checkout_view_donate_button_with_card_nr)
      } else {
        getString(R.string.checkout_view_buy_button_pay_with_card_nr)
      }

    val noSaveChargePayText =
      if (viewModel.isDonation) getString(R.string.checkout_view_donate_button)
      else getString(R.string.checkout_view_buy_button)

    // Exactly one branch picks the route, checked in this order: charity, manufacture, voucher,
    // saved card, then the Google Pay check. The first match wins.
    if (viewModel.isCharity()) {
      setPaymentSectionVisible(false)
      setOptionsVisible(false)
      // Charity uses the first CHARITY option that is not FAKE_DOOR as the saved method. The buy
      // button then requests payment with true, so it skips the options list.
      viewModel.paymentOptions
        ?.filter { it.paymentProvider == "CHARITY" && it.paymentType != PaymentType.FAKE_DOOR }
        ?.firstOrNull()
        ?.let { viewModel.savedPaymentMethod = it }
      binding?.btnBuy?.onClick { viewModel.setPaymentEnabled(true) }
      trackCheckoutReserve(false)
      viewModel.trackEvent(AnalyticsEvent.DEBUG_PAYMENTS_READY, mutableMapOf("Type" to "Charity"))
    } else if (viewModel.isManufacture()) {
      setPaymentSectionVisible(false)
      setOptionsVisible(false)
      val payPrompt = getString(R.string.mnu_checkout_address_continue_btn)
      showPayButtonText(payPrompt)
      binding?.btnBuy?.onClick {
        viewModel.setPaymentEnabled(false)
        trackCheckoutReserve(false)
      }
      viewModel.trackEvent(AnalyticsEvent.DEBUG_PAYMENTS_READY, mutableMapOf("Type" to "Manufacture"))
    } else if (viewModel.isVoucherFlow()) {
      setPaymentSectionVisible(true)
      setOptionsVisible(false)
      viewModel.voucherMethods?.firstOrNull()?.let {
        viewModel.savedPaymentMethod = it
        // The voucher's display value comes from its recurring info for its payment type, which
        // must be non-null here.
        val amount = it.recurringInfo?.getDisplayValue(it.paymentType!!)
        val voucherPayText = java.lang.String.format(saveChargePayText, amount)
        showPayButtonText(voucherPayText)
        viewModel.trackEvent(AnalyticsEvent.DEBUG_PAYMENTS_READY, mutableMapOf("Type" to "Voucher"))
      }
    } else if (viewModel.isSavedCard()) {
      setPaymentSectionVisible(true)
      setOptionsVisible(false)
      viewModel.savedCardMethods?.firstOrNull()?.let {
        viewModel.savedPaymentMethod = it
        val savedCardPayText = java.lang.String.format(saveChargePayText, it.getDisplayValue())
        showPayButtonText(savedCardPayText)
        viewModel.trackEvent(AnalyticsEvent.DEBUG_PAYMENTS_READY, mutableMapOf("Type" to "Saved_Card"))
      }
    } else {
      // Decides the button once Google Pay availability is known: if available, the Google Pay
      // button is shown; otherwise the options row appears and the buy button gets the generic pay
      // text.
      val process = Consumer<Boolean> { readyToPay ->
        if (readyToPay) {
          binding?.btnGooglePayBlack?.root?.visibility = View.VISIBLE
        } else {
          setOptionsVisible(true)
          showPayButtonText(noSaveChargePayText)
        }
      }
      // Only a Google Pay option served through the Adyen provider qualifies. Its adyenPayload
      // JSON is deserialized into an Adyen PaymentMethod for the availability check.
      val googlePayOption =
        viewModel.paymentOptions?.firstOrNull {
          it.paymentType == PaymentType.GOOGLEPAY && it.providerType == "adyenPaymentMethod"
        }
      val googlePayMethod =
        googlePayOption?.let { PaymentMethod.SERIALIZER.deserialize(JSONObject(it.adyenPayload!!)) }
      // SDK_INT > 22 means the check runs on API 23 and above; older devices go straight to the
      // generic button.
      if (googlePayMethod != null && Build.VERSION.SDK_INT > 22) {
        val amount = Amount()
        amount.currency =
          viewModel.priceCalculation(viewModel.selectedQuantity)?.priceIncludingTaxes?.currency ?: ""
        amount.value =
          viewModel.priceCalculation(viewModel.selectedQuantity)?.priceIncludingTaxes?.minorUnits ?: 0
        // Both a currency and a non-zero minor-unit amount are needed to build the Google Pay
        // configuration. For example, a missing price calculation yields currency "" and value 0,
        // which leads to the toast and the generic button.
        if (amount.currency != "" && amount.value != 0) {
          val config = GooglePayConfigFactory(requireActivity(), this).createConfiguration(amount, true)
          // The availability check is asynchronous, so the button choice is made inside the
          // callback, possibly after the adapter below is already attached.
          GooglePayComponent.PROVIDER.isAvailable(
            requireActivity().application,
            googlePayMethod,
            config,
            ComponentAvailableCallback<GooglePayConfiguration> { isAvailable, _, _ ->
              if (isAvailable) {
                // Storing Google Pay as the saved method makes the Google Pay button, which calls
                // startPayment, go straight to paying with it.
                viewModel.savedPaymentMethod = googlePayOption
              }
              process.accept(isAvailable)
            }
          )
        } else {
          Toast.makeText(requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
          process.accept(false)
        }
      } else {
        process.accept(false)
      }
    }
    // The adapter is rebuilt on every load from the view model's wrappers. Selection and
    // "selected" actions are routed back to this fragment.
    paymentAdapter =
      PaymentMethodsAdapter(
        requireActivity(),
        viewModel.wrappers,
        PaymentMethodSelectedAction(this),
        PaymentMethodSelectionAction(this)
      )
    binding?.let { it.optionList }?.adapter = paymentAdapter
    // Stores the selected quantity as the order quantity.
    this.viewModel.setQuantity(this.viewModel.selectedQuantity)
  }

  /**
   * Keeps the three toggles mutually exclusive, like a radio group, then applies the tier as the
   * quantity, which also refreshes the price.
   */
  fun setDonationSelection(qty: Int) {
    binding!!.donationOne.isChecked = qty == 1
    binding!!.donationTwo.isChecked = qty == 2
    binding!!.donationThree.isChecked = qty == 3
    this.goToStepQuantity(qty)
  }

  /**
   * Returns without touching the views when there is no calculation or no item, so the loader
   * keeps showing.
   */
  fun showPriceBreakdown(priceCalculation: PriceCalculation?) {
    if (priceCalculation == null || item == null) return
    binding!!.priceLoader.visibility = View.GONE
    binding!!.quantityAndPrice.visibility = View.VISIBLE
    // The price lines, hidden on a normal checkout until the price is known, show with it.
    binding!!.priceParts.visibility = View.VISIBLE
    binding!!.line3.visibility = View.VISIBLE
    val priceParts: MutableList<PriceLine> = java.util.ArrayList()
    // Subtotal and tax lines appear only when the item shows sales taxes and the calculation has
    // tax entries. The list is then subtotal, tax (if totalAppliedTaxes is set) and total,
    // otherwise just total. In both cases the emphasized total comes last.
    if (
      this.viewModel.item?.information?.showSalesTaxes!! &&
        priceCalculation.salesTaxes.isNotNullOrEmpty()
    ) {
      val subtotalText: String = resources.getString(R.string.checkout_view_label_subtotal_amount)
      val subtotalValue: String =
        androidx.activity.q_2.N(priceCalculation.priceExcludingTaxes, 1)

      priceParts.add(PriceLine(subtotalText, subtotalValue, false))

      priceCalculation.totalAppliedTaxes?.let {
        priceParts.add(PriceLine(getString(R.string.checkout_sales_tax), androidx.activity.q_2.N(it, 1), false))
      }
    }

    val totalText: String = resources.getString(R.string.checkout_view_label_total_amount)
    val totalValue: String = androidx.activity.q_2.N(priceCalculation.priceIncludingTaxes, 1)

    priceParts.add(PriceLine(totalText, totalValue, true))

    // The cast holds because priceParts was created as a java.util.ArrayList.
    val adapter: ArrayAdapter<PriceLine> = PriceAdapter(requireContext(), priceParts as ArrayList<PriceLine>)

    binding!!.priceParts.adapter = adapter
    // The quantity label is only written for normal checkouts; donations read their tier from the
    // toggles instead.
    if (!viewModel.isDonation) {
      binding!!.tvSelectedQuantity.text = priceCalculation.quantity.toString()
    }
  }

  fun showPayButtonText(paylabel: String) {
    binding?.btnBuy?.visibility = View.VISIBLE
    binding?.btnBuy?.text = paylabel
  }

  /**
   * isCancelable is false, so back presses reach this callback. It is tied to the fragment's
   * lifecycle.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState).apply {
      setOnShowListener(OnShowAction(this@EmbeddedCheckoutFragment))
      (this as BottomSheetDialog).onBackPressedDispatcher.addCallback(this@EmbeddedCheckoutFragment) {
        loadingDialog?.hideLoading()
        // Back does nothing on the allergens pane, closes the sheet from checkout after resetting
        // the quantity to 1, and from payment options re-enables both buttons and resets to
        // checkout.
        when (currentStep) {
          0 -> {}
          1 -> {
            viewModel.selectedQuantity = 1
            this@EmbeddedCheckoutFragment.dismiss()
          }
          else -> {
            setBackButtonEnabled(true)
            setPayButtonEnabled(true)
            resetCheckout(false)
          }
        }
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = CheckoutBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  /**
   * Drops the binding with the view. Members that use binding!! must not run after this, while the
   * ones using binding?. quietly do nothing.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  fun showOrderCanceledDialog() {
    if (isAdded) {
      AlertDialogBuilder(requireActivity()).apply {
        this.setTitle(R.string.order_has_been_canceled_popup_title)
        this.setDescription(R.string.order_has_been_canceled_popup_description)
        this.setPositiveText(R.string.order_has_been_canceled_popup_btn)
        this.animated = true
        this.anchorView = requireView()
      }.show()
    }
  }

  /**
   * Skips showing when detached or when the host activity is finishing or destroyed, since a popup
   * cannot attach then. The popup is created once and reused.
   */
  fun showLoading() {

    if (context == null) {
      return
    }
    // The fragment context is a wrapper; unwrap it to reach the hosting activity.
    if ((FragmentComponentManager.findActivity(context) as Activity).isFinishing ||
      (FragmentComponentManager.findActivity(context) as Activity).isDestroyed) {
      return;
    }
    // Lazily created on first use and then reused, so repeated calls do not stack popups.
    if (loadingDialog == null) {
      loadingDialog = LoadingPopup(context)
    }
    view?.let { loadingDialog?.showAtAnchor(it) }
  }

  fun setOptionsVisible(visible: Boolean) {
    binding?.let { it.llPaymentMethods }?.visibility = if (visible) View.VISIBLE else View.GONE
  }

  /**
   * Besides tracking, it moves the sheet to the payment options pane. The event lists the payment
   * type name of every wrapper.
   */
  fun trackPaymentOptionsPresented() {
    goToStep(2)
    val paymentTypes = this.viewModel.wrappers.map { it.paymentMethods?.paymentType?.name }
    val isManufacture = this.viewModel.isManufacture()
    val itemType = this.viewModel.item?.let { it.itemTypeForTrackingValue() }
    this.viewModel.trackEvent(AnalyticsEvent.SCREEN_PAYMENT_OPTIONS_LIST_PRESENTED, mutableMapOf(
      "Payment_Types" to paymentTypes,
      "Manufacturers_Item" to isManufacture,
      "Item_Type" to itemType))
  }

  /** Shows or hides the Google Pay button. */
  fun showPaymentButton(show: Boolean) {
    binding?.btnGooglePayBlack?.root?.visibility = if (show) View.VISIBLE else View.GONE
  }

  /** Shows or hides the plain buy button. */
  fun showDefaultButton(show: Boolean) {
    binding?.btnBuy?.visibility = if (show) View.VISIBLE else View.GONE
  }

  /** The plain buy button with [payText], offering the list of payment options. */
  fun bindDefaultButton(payText: String) {
    setOptionsVisible(true)
    showPayButtonText(payText)
  }

  /** Buy button of the preferred payment method, which is already the saved method. */
  class PreferredBuyClick(private val fragment: EmbeddedCheckoutFragment) : View.OnClickListener {
    /**
     * Routes the click into startPayment, so it follows the same saved-method path as the buy
     * button.
     */
    override fun onClick(view: View) {
      fragment.startPayment()
    }
  }

  fun setPaymentSectionVisible(visible: Boolean) {
    binding?.let { it.btnPaymentOther }?.visibility = if (visible) View.VISIBLE else View.GONE
  }

  /**
   * Setup order matters: arguments and view model flags first, then the alert panes, the steps
   * list, the re-entry handling, the button wiring and the observers, and finally the initial
   * payment-method load and tracking.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    this.item = requireArguments().getParcelable("item")
    val returnUrl = requireArguments().getString("return_url")
    // The donation flow is chosen only by enter_from being exactly "donation"; the user property
    // then reports DONATION, DELIVERY for manufacture, or MAGIC_BAG.
    this.viewModel.isDonation =  requireArguments().getString("enter_from") == "donation";
    val map = mapOf("Current_Purchase_Flow" to if (viewModel.isDonation) "DONATION" else if (viewModel.isManufacture()) "DELIVERY" else "MAGIC_BAG")
    viewModel.analytics.setAmplitudeUserProperties(map)
    // Without an item or a return URL the checkout cannot proceed, so the sheet closes before any
    // view is wired.
    if (this.item == null || returnUrl == null) {
       this.dismiss()
      return
    }

    viewModel.savedStateHandle.set("item", this.item!!)

    binding!!.let {
      it.btnAllergensPositive.setOnClickListener { goToStep(1) }
    }

    binding!!.btnGoBack.onClick {
      dismiss()
      viewModel.trackEvent(AnalyticsEvent.ACTION_ALLERGEN_SCREEN_CLOSED, null)
    }


    val activity = requireActivity()
    // Manufacture items use fixed texts. Otherwise the item's allergen title and description are
    // used only when shownOnCheckout is set, and a description takes precedence over the URL text.
    val title =
      if (viewModel.isManufacture()) {
        getString(R.string.mnu_allergens_popup_title_manufacture)
      } else {
        item?.information?.allergensInfo?.let {
          if (it.shownOnCheckout && it.title != null) {
            it.title!!
          } else {
            getString(R.string.allergens_popup_title)
          }
        }
          ?: getString(R.string.allergens_popup_title)
      }
    val description =
      if (viewModel.isManufacture()) {
        getString(R.string.mnu_allergens_popup_text_v2)
      } else {
        item?.information?.allergensInfo?.let {
          when {
            it.shownOnCheckout && it.description != null -> {
              it.description!!
            }
            it.shownOnCheckout && it.url != null -> {
              getString(R.string.allergens_popup_text_with_url)
            }
            else -> {
              getString(R.string.allergens_popup_text_v2)
            }
          }
        }
          ?: getString(R.string.allergens_popup_text_v2)
      }
    val num = 0
    // Manufacture items prefer the manufacturer's food info URL, then the sanitized manufacturer
    // terms URL from app settings. Other items only get the allergen URL when it is meant to be
    // shown on checkout.
    val url =
      if (viewModel.isManufacture()) {
        item?.information?.manufacturerInformation?.foodInfoUrl
          ?: (viewModel.userRepository.appSettingsManager.getAppSettings().manufacturerTermsUrl?.let { sanitizeUrl(it) }
            ?: sanitizeUrl(""))
      } else {
        item?.information?.allergensInfo?.let { it2 ->
          if (it2.shownOnCheckout && it2.url != null) {
            item!!.information.allergensInfo!!.url
          } else {
            null
          }
        }
      }
    val v1 = ReservationAlertView(
      activity,
      R.drawable.system_icon_magic_bag,
      title,
      description,
      num,
      url,
      viewModel.isManufacture(),
      item?.information?.itemId ?: "",
      item?.store?.store_id ?: ""
    )

    binding!!.llAllergensList.addView(v1)

    // The result is false only when an item exists and its pickup start is set, so the
    // dated-pickup alert is skipped both for unset starts and for a missing item.
    if (item?.let { TimeFormatter.isUnset(it.pickupInterval.intervalStart) } == false) {
      val v2 =
        ReservationAlertView(
          requireActivity(),
          R.drawable.system_icon_clock_outline,
          getString(R.string.item_view_directions_certain_date_alert_header),
          getString(
            R.string.item_view_directions_certain_date_alert_description,
            TimeFormatter.formatDate(requireContext(), item!!.pickupInterval.intervalStart),
            TimeFormatter.formatTime(TimeFormatter.toCalendar(item!!.pickupInterval.intervalStart))
          ),
          1
        )
      binding!!.llAllergensList.addView(v2)
    }

    item?.let {
      // At most one packaging alert is added, chosen by the item's packaging option; any other
      // option adds none.
      when (it.information.packagingOption) {
        PackagingOptions.MUST_BRING_PACKAGING -> {
          val v3 =
            ReservationAlertView(
              requireActivity(),
              R.drawable.ic_recycler,
              getString(R.string.item_view_directions_packaging_alert_header),
              getString(R.string.item_view_directions_packaging_alert_description),
              2
            )
          binding!!.llAllergensList.addView(v3)
        }
        PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> {
          val v3 =
            ReservationAlertView(
              requireActivity(),
              R.drawable.ic_packaging_fee_info,
              getString(R.string.item_view_packaging_additional_mandated_charge_alert_title),
              getString(R.string.item_view_packaging_additional_mandated_charge_alert_description),
              2
            )
          binding!!.llAllergensList.addView(v3)
        }
        PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> {
          val v3 =
            ReservationAlertView(
              requireActivity(),
              R.drawable.ic_packaging_fee_info,
              getString(R.string.item_view_packaging_additional_charge_alert_title),
              getString(R.string.item_view_packaging_additional_charge_alert_description),
              2
            )
          binding!!.llAllergensList.addView(v3)
        }
        else -> {

        }
      }
    }

    // The insertion order defines the step indices used by goToStep and the back handler.
    this.steps.add(this.binding!!.llAllergens)
    this.steps.add(this.binding!!.llCheckout)
    this.steps.add(this.binding!!.llPaymentOptions)

    // The three re-entry flags open the sheet directly on the checkout pane. The reset is posted
    // rather than called, so it runs after this method returns, when the observers registered
    // below are already attached.
    if (requireArguments().getBoolean("should_cancel", false)) {
      // resetCheckout(true) arms cancelRequested, so the abort result that follows is reported by
      // cancelOrderObserver. The cancelled dialog is posted 400 ms later, and only when an order
      // had been created.
      Handler(Looper.getMainLooper()).postDelayed({ resetCheckout(true) }, 100)
      this.binding!!.llAllergens.visibility = View.GONE
      this.binding!!.llCheckout.visibility = View.VISIBLE
      this.currentStep = 1
      val showAlert = requireArguments().getBoolean("show_dialog", false)
      Handler(Looper.getMainLooper()).postDelayed({ if (showAlert) { showOrderCanceledDialog() } }, 500)
    } else if (requireArguments().getBoolean("no_provider_installed", false)) {
      this.binding!!.llAllergens.visibility = View.GONE
      this.binding!!.llCheckout.visibility = View.VISIBLE
      this.currentStep = 1
      Handler(Looper.getMainLooper()).postDelayed({ resetCheckout(false) }, 100)
    } else if (requireArguments().getBoolean("user_aborted", false)) {
      this.binding!!.llAllergens.visibility = View.GONE
      this.binding!!.llCheckout.visibility = View.VISIBLE
      this.currentStep = 1
      Handler(Looper.getMainLooper()).postDelayed({ resetCheckout(false) }, 500)
    } else {
      this.currentStep = 0
    }

    // Both the buy button and the Google Pay button share startPayment, so the saved method set in
    // loadPaymentOptions decides what they pay with.
    this.binding!!.btnBuy.onClick { startPayment() }
    this.binding!!.btnGooglePayBlack?.root?.onClick { startPayment() }

    // Asking for another method passes false, which the paymentReady observer turns into the
    // options list.
    this.binding!!.btnPaymentOther.onClick {
      showLoading()
      setPayButtonEnabled(false)
      viewModel.trackEvent(AnalyticsEvent.ACTION_SELECT_OTHER_PAYMENT_METHOD, mutableMapOf(
        "Manufacturers_Item" to viewModel.isManufacture(),
        "Item_Type" to viewModel.item?.itemTypeForTrackingValue()
      ))
      viewModel.setPaymentEnabled(false)
    }

    // Maps each order-creation failure to a title and message for the error dialog; only
    // SALE_CLOSED adds a custom button text. Any unlisted state gets the unknown-state texts, and
    // the sheet returns to checkout.
    val orderObserver =
      Observer<CreateOrderState> { state ->
        loadingDialog?.hideLoading()
        val args = Bundle()
        when (state) {
          CreateOrderState.SALE_CLOSED -> {
            args.putInt("title", R.string.reservation_error_title_sale_closed)
            args.putInt("message", R.string.reservation_error_description_sale_closed)
            args.putInt("button_text", R.string.reservation_error_btn_sale_closed)
          }
          CreateOrderState.USER_BLOCKED -> {
            args.putInt("title", R.string.reservation_error_title_user_blocked)
            args.putInt("message", R.string.reservation_error_description_user_blocked)
          }
          CreateOrderState.OVER_USER_WINDOW_LIMIT -> {
            args.putInt("title", R.string.reservation_error_title_over_user_limit)
            args.putInt("message", R.string.reservation_error_description_over_user_limit)
          }
          CreateOrderState.SOLD_OUT -> {
            args.putInt("title", R.string.reservation_error_title_sold_out)
            args.putInt("message", R.string.reservation_error_description_sold_out)
          }
          CreateOrderState.INSUFFICIENT_STOCK -> {
            args.putInt("title", R.string.reservation_error_title_insufficient_stock)
            args.putInt("message", R.string.reservation_error_description_insufficient_stock)
          }
          else -> {
            args.putInt("title", R.string.reservation_error_title_unknown_state)
            args.putInt("message", R.string.reservation_error_description_unknown_state)
          }
        }
        val fragment = ErrorDialogFragment().apply { arguments = args }
        fragment.show(childFragmentManager, "error_view")
        this.goToStep(1)
      }

    // Rebuilds the icon row from scratch on each emission. FAKE_DOOR options each add one icon
    // loaded from their first small icon URL.
    val paymentOptionObserver =
      Observer<List<PaymentMethods>> { paymentList ->
        binding!!.llPaymentMethods.removeAllViews()
        binding!!.llPaymentMethods.visibility = View.VISIBLE
        // Other options are de-duplicated by icon resource, so for example three card methods
        // sharing one icon add a single view. HashSet order decides their sequence.
        val seen = HashSet<Int>()
        paymentList.forEach {
          if (it.paymentType == PaymentType.FAKE_DOOR) {
            val addedView = PaymentOptionIconView(requireActivity(), it.icons?.smallIcons?.get(0)?.url.orEmpty())
            binding!!.llPaymentMethods.addView(addedView)
          } else {
            seen.add(it.paymentType!!.getIconResId())
          }
        }
        seen.forEach {
          val addedView = PaymentOptionIconView(it, requireActivity())
          binding!!.llPaymentMethods.addView(addedView)
        }
        // With more than three icons, a global layout listener is attached so the row can be
        // adjusted once its size is known.
        if (binding!!.llPaymentMethods.childCount > 3) {
          binding!!
            .llPaymentMethods
            .viewTreeObserver
            .addOnGlobalLayoutListener(
              IconRowLayoutListener(binding!!.llPaymentMethods, this@EmbeddedCheckoutFragment, seen)
            )
        }
      }

    // The payment-ready flag routes the flow in three ways: manufacture opens the manufacture
    // dialog once, true opens payment directly, and false shows the options list.
    val paymentReadyObserver =
      Observer<Boolean> { selectedPayment ->
        if (viewModel.isManufacture()) {
          this.activity?.let { host ->
            if (manufactureDialog == null) {
              manufactureDialog = EmbeddedCheckoutDialog(this).apply { show(host.supportFragmentManager, "Manufacture") }
            }
          }
        } else if (selectedPayment) {
          // Falls back to the first payment option when nothing is saved, so paymentOptions must
          // be loaded and non-empty here.
          val method = viewModel.savedPaymentMethod ?: viewModel.paymentOptions!![0]
          this.orderCreatedTime = System.currentTimeMillis()
          viewModel.selectPaymentMethod(method)
          openEmbeddedPayment(method)
        } else {
          loadingDialog?.hideLoading()
          this.orderCreatedTime = System.currentTimeMillis()
          trackPaymentOptionsPresented()
        }
      }

    // Always hides the loader, but shows a result dialog only for a requested cancel. Already
    // aborted and deadline exceeded get error dialogs, success gets the cancelled dialog, and
    // other states show nothing.
    val cancelOrderObserver =
      Observer<AbortState> { state ->
        this.loadingDialog?.hideLoading()
        if (this.cancelRequested) {
          when (state) {
            AbortState.ALREADY_ABORTED -> showErrorDialog(R.string.cancel_order_error_already_cancelled)
            AbortState.CANNOT_ABORT_PAID_ORDER -> showErrorDialog(R.string.cancel_order_error_deadline_exceeded)
            AbortState.SUCCESS -> showOrderCanceledDialog()
            else -> { }
          }
          this.cancelRequested = false
        }
      }

    // A generic error dialog whose OK button closes the whole checkout sheet.
    val undefinedErrorObserver =
      Observer<Boolean> { isError ->
        if (isError) {
          AlertDialogBuilder(requireActivity())
            .apply {
              setTitle(R.string.generic_err_undefined_error)
              setPositiveText(android.R.string.ok)
              focusable = false
              animated = true
              anchorView = requireView()
              positiveAction = { dismiss() }
            }
            .show()
        }
      }

    // Removes a deleted saved method from the options list. At position 0, when the next row is a
    // HEADER, both rows are removed. Index 1 is removed before index 0 so that index 0 still
    // points at the first row.
    val removeItemObserver =
      Observer<Pair<Boolean, Int>> { result ->
        val (success, position) = result
        if (success) {
          TransitionManager.beginDelayedTransition(binding!!.llContainer, null)
          paymentAdapter?.let {
            val items = it.items
            when {
              position < 1 -> {
                if (items[position + 1].type == ListOptionType.HEADER) {
                  items.removeAt(1)
                  items.removeAt(0)
                  it.notifyItemRangeRemoved(0, 2)
                } else {
                  items.removeAt(position)
                  it.notifyItemRemoved(position)
                }
              }
              else -> {
                items.removeAt(position)
                it.notifyItemRemoved(position)
              }
            }
          }
          TransitionManager.endTransitions(binding!!.llContainer)
        } else {
          Toast.makeText(requireContext(), getString(R.string.payment_methods_toast_unknown_error), Toast.LENGTH_SHORT).show()
        }
      }
    // SUCCESS triggers loadPaymentOptions. Each failure state shows a dialog whose OK button
    // closes the sheet, and unlisted states are ignored.
    val paymentMethodsStateObserver = Observer<PaymentMethodsState?> {
      when (it) {
        PaymentMethodsState.UNKNOWN -> {
          AlertDialogBuilder(requireActivity()).apply {
            this.setTitle(R.string.generic_err_undefined_error)
            this.setPositiveText(android.R.string.ok)
            this.focusable = false
            this.animated = true
            this.anchorView = requireView()
            this.positiveAction = { dismiss() }
          }.show()
        }
        PaymentMethodsState.SUCCESS -> {
          loadPaymentOptions()
        }
        PaymentMethodsState.NO_PAYMENT_METHODS_AVAILABLE -> {
          AlertDialogBuilder(requireActivity()).apply {
            this.setTitle(R.string.checkout_payment_method_no_available_methods)
            this.setPositiveText(android.R.string.ok)
            this.focusable = false
            this.animated = true
            this.anchorView = requireView()
            this.positiveAction = { dismiss() }
          }.show()
        }
        PaymentMethodsState.USER_COUNTRY_NOT_SUPPORTED -> {
          AlertDialogBuilder(requireActivity()).apply {
            this.setTitle(R.string.checkout_payment_method_user_country_not_supported)
            this.setPositiveText(android.R.string.ok)
            this.focusable = false
            this.animated = true
            this.anchorView = requireView()
            this.positiveAction = { dismiss() }
          }.show()
        }
        else -> {
        }
      }
    }
    // All observers are bound to the view lifecycle, so they stop with onDestroyView and are
    // attached again on a new view.
    with(viewModel) {
      abortState.value.observe(viewLifecycleOwner, cancelOrderObserver)
      errors().observe(viewLifecycleOwner, errorObserver)
      orderState.value.observe(viewLifecycleOwner, orderObserver)
      paymentOptionsLive.value.observe(viewLifecycleOwner, paymentOptionObserver)
      paymentReady.value.observe(viewLifecycleOwner, paymentReadyObserver)
      undefinedError.value.observe(viewLifecycleOwner, undefinedErrorObserver)
      removeItem.value.observe(viewLifecycleOwner, removeItemObserver)
      paymentMethodsState.value.observe(viewLifecycleOwner, paymentMethodsStateObserver)
    }

    val storeName = viewModel.storeName()
    // The store name is hidden for manufacture items and whenever it is empty.
    if (isEmptyText(storeName) || viewModel.isManufacture()) {
      binding!!.tvStoreName.visibility = View.GONE
    } else {
      binding!!.tvStoreName.text = storeName
    }

    this.viewModel.item?.let {
      val itemName = getItemName(context, it)
      if (isEmptyText(itemName)) {
        binding!!.tvItemName.visibility = View.GONE
      } else {
        binding!!.tvItemName.text = itemName
      }
    }

    // The pickup line is only filled when the item has a state. Donations hide it, manufacture
    // items show the estimated delivery, and others show the formatted pickup interval.
    this.viewModel.item?.itemState?.let { itemState ->
      val pickupInterval = this.viewModel.item?.pickupInterval
      if (this.viewModel.isDonation) {
        binding!!.pickup.visibility = View.GONE
      } else if (this.viewModel.isManufacture()) {
        val text =
          getString(R.string.mnu_checkout_embedded_delivery_time)
            .format(
              this.item?.information?.manufacturerInformation?.estimatedDelivery
            )

        binding!!.tvPickupTime.text = text
      } else if (pickupInterval != null) {
        binding!!.tvPickupTime.text =
          TimeFormatter.buildPickupText(
            requireContext(),
            pickupInterval,
            itemState,
            false
          )
      }
    }

    viewModel.userRepository.appSettingsManager.getAppSettings().let { settings ->
      val clickableText =
        settings.termsUrl?.let { sanitizeUrl(it) } ?: sanitizeUrl("")
      // The terms string resource is formatted with the link target and a closing anchor tag, then
      // parsed as HTML so that it yields URLSpans.
      val termsHtml =
        if (viewModel.isManufacture()) {
          resources.getString(R.string.mnu_checkout_overview_terms).format(
            viewModel.userRepository.appSettingsManager.getAppSettings().manufacturerTermsUrl?.let { sanitizeUrl(it) } ?: sanitizeUrl(""),
            "</a>"
          )
        } else {
          resources.getString(R.string.checkout_view_terms_and_privacy_policy).format(clickableText, "</a>")
        }

      // API 24 and above needs the flags overload; older versions only have the single-argument
      // form.
      val formattedTerms: Spanned =
        if (Build.VERSION.SDK_INT >= 24) {
          Html.fromHtml(termsHtml, Html.FROM_HTML_MODE_LEGACY)
        } else {
          Html.fromHtml(termsHtml)
        }
      val spannable = SpannableString(formattedTerms)

      binding?.let {
        it.tvTerms.setLinkTextColor(
          colorStateList(
            R.color.neutral_70,
            requireContext(),
          )
        )
        // Manufacture checkouts add 16 dp side margins to the terms text. The cast requires the
        // terms view to sit in a LinearLayout.
        if (viewModel.isManufacture()) {
          val lp = binding!!.tvTerms.layoutParams as LinearLayout.LayoutParams
          lp.marginStart = 16.dpToPx()
          lp.marginEnd = 16.dpToPx()
          binding!!.tvTerms.layoutParams = lp
        }
      }

      // Each URLSpan is swapped for a LinkClickableSpan at the same range, so clicks go through
      // PrivacyLinkClickAction on this fragment instead of the default URL handling.
      val spans =
        spannable.getSpans(
          0,
          spannable.length,
          URLSpan::class.java
        )
      spans.forEach {
        val clickableSpan = LinkClickableSpan(requireContext(), PrivacyLinkClickAction(this, it), it.url)
        val spanStart = spannable.getSpanStart(it)
        val spanEnd = spannable.getSpanEnd(it)
        spannable.removeSpan(it)
        spannable.setSpan(clickableSpan, spanStart, spanEnd, 0)
      }
      // LinkMovementMethod is what makes the spans respond to taps.
      binding!!.tvTerms.movementMethod = LinkMovementMethod.getInstance()
      binding!!.tvTerms.text = spannable

      // The fee warning is visible exactly when app settings provide a bank transaction fee.
      settings.bankTransactionFee?.let { fee -> "$fee%" }.also {
        binding!!.llFeeWarning.setVisible(it != null)
      }
      binding!!.ll3dsWarning.setVisible(settings.showCardIssueWarning)
    }

    setBackButtonEnabled(false)
    // When the view model is ready to pay, the quantity steppers are locked. Payment methods are
    // fetched again unless a delivery is already selected and options are cached, in which case
    // the cached options are applied at once.
    if (viewModel.isReadyToPay) {
      binding?.let {
        it.ivDecreaseQuantity.isClickable = false
        it.ivDecreaseQuantity.setImageResource(R.drawable.system_icon_decrease_disabled)
      }
      binding?.let {
        it.ivIncreaseQuantity.isClickable = false
        it.ivIncreaseQuantity.setImageResource(R.drawable.system_icon_increase_disabled)
      }
      if (!viewModel.isDeliverySelected || viewModel.paymentOptions == null) {
        showLoading()
        viewModel.loadPaymentMethods()
      } else {
        loadingDialog?.hideLoading()
        loadPaymentOptions()
      }
    }
    val allergensInfo = viewModel.item?.information?.allergensInfo
    val showAllergens =
      allergensInfo != null && !viewModel.isCharity() && allergensInfo.shownOnCheckout &&
        allergensInfo.title != null && allergensInfo.description != null
    // The allergens pane is skipped for donations, for charity items and whenever the allergen
    // info is incomplete. In that case the sheet starts on checkout.
    if (viewModel.isDonation || !showAllergens) {
      this.currentStep = 1
      binding!!.llAllergens.visibility = View.GONE
      binding!!.llCheckout.visibility = View.VISIBLE
      // A selected delivery means the price is already known, so the breakdown shows instead of
      // the loader.
      if (viewModel.isDeliverySelected) {
        binding!!.quantityAndPrice.visibility = View.VISIBLE
        binding!!.priceLoader.visibility = View.GONE
      } else {
        binding!!.quantityAndPrice.visibility = View.GONE
        binding!!.priceLoader.visibility = View.VISIBLE
      }
      // Donations start on the first tier, hide the terms, and swap the quantity stepper for the
      // three donation toggles.
      if (viewModel.isDonation) {
        binding!!.donationOne.isChecked = true
        binding!!.donationTwo.isChecked = false
        binding!!.donationThree.isChecked = false

        binding!!.donationOne.setOnClickListener { setDonationSelection(1) }
        binding!!.donationTwo.setOnClickListener { setDonationSelection(2) }
        binding!!.donationThree.setOnClickListener { setDonationSelection(3) }

        binding!!.tvTerms.visibility = View.GONE

        binding!!.tvSelectQuantity.text =
          resources.getString(R.string.checkout_view_label_donation_amount)
        binding!!.donationQuantitySelector.visibility = View.VISIBLE
        binding!!.quantitySelector.visibility = View.GONE
      } else {
        binding!!.priceParts.visibility = View.GONE
        binding!!.line3.visibility = View.GONE
      }
    }
    // The source property comes from "fillerType" in the view model's saved state, and is empty
    // when absent.
    viewModel.trackEvent(AnalyticsEvent.CORE_PURCHASE_STARTED, mutableMapOf(
      "Is_Donation" to viewModel.isDonation,
      "Manufacturers_Item" to viewModel.isManufacture(),
      "Source" to (viewModel.savedStateHandle.get<String>("fillerType") ?: ""),
      "Item_Id" to viewModel.item?.information?.itemId,
      "Store_Id" to viewModel.item?.store?.store_id,
      "Item_Type" to viewModel.item?.itemTypeForTrackingValue()
    ))
    viewModel.trackEvent(AnalyticsEvent.BRAZE_CORE_PURCHASE_STARTED, mutableMapOf(
      "Store_Name" to viewModel.storeName(),
      "Manufacturers_Item" to viewModel.isManufacture()
    ))
  }

  /**
   * The target index must be 0 to 2 and steps must already be filled. Pane-specific views are
   * adjusted before the half-expand and the fade start.
   */
  fun goToStep(i: Int) {
    val nextPane = steps[i]
    val prePane = steps[currentStep]
    // On checkout, a selected delivery shows the price and unlocks both buttons; otherwise the
    // price loader stays up and the buttons are left as they are.
    when (i) {
      1 -> {
        binding!!.btnGoBack.visibility = View.GONE
        if (viewModel.isDeliverySelected) {
          binding!!.quantityAndPrice.visibility = View.VISIBLE
          binding!!.priceLoader.visibility = View.GONE
          setBackButtonEnabled(true)
          setPayButtonEnabled(true)
        } else {
          binding!!.quantityAndPrice.visibility = View.GONE
          binding!!.priceLoader.visibility = View.VISIBLE
        }
      }
      2 -> {
        binding!!.priceLoader.visibility = View.GONE
        binding!!.optionList.isEnabled = true
        binding!!.btnGoBack.visibility = View.GONE
      }
    }
    behavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
    loadingDialog?.hideLoading()
    val listener = AnimatorEndListener()
    listener.endAction = StepTransitionAction(prePane, nextPane, this, i)
    // Fades the current pane out over 200 ms. StepTransitionAction, holding both panes, this
    // fragment and the target index, runs when the fade ends.
    prePane
      .animate()
      .setDuration(200)
      .alpha(0f)
      .setListener(listener)
      .start()
  }

  /**
   * Reports the reserve action together with the saved method's type name and provider.
   * Is_Default_Payment_Method is true whenever any saved method exists.
   */
  fun trackCheckoutReserve(isSavedPaymentMethod: Boolean) {

    val properties: MutableMap<String, Any?> = mutableMapOf("Is_Saved_Payment_Method " to isSavedPaymentMethod)

    val paymentMethod = viewModel.savedPaymentMethod
    val paymentType = paymentMethod?.paymentType?.name
    val paymentProvider = paymentMethod?.paymentProvider
    properties["Payment_Method"] = paymentType
    properties["Payment_Provider"] = paymentProvider
    properties["Is_Default_Payment_Method"] = viewModel.savedPaymentMethod != null
    properties["Manufacturers_Item"] = viewModel.isManufacture()
    properties["Item_Type"] = viewModel.item?.itemTypeForTrackingValue()
    viewModel.trackEvent(AnalyticsEvent.ACTION_CHECKOUT_RESERVE, properties)
  }

  fun goToStepQuantity(qty: Int) {
    // Clamps to 1 through itemsAvailable. For example, with 3 available, 5 becomes 3 and 0 becomes
    // 1; with none available the result is still 1.
    val qty = Math.max(Math.min(qty, (this.viewModel.item?.itemsAvailable ?: 0)), 1)
    showPriceBreakdown(this.viewModel.priceCalculation(qty))
    this.viewModel.selectedQuantity = qty
    // Increase is enabled only below the available count; for example, with 3 available, 2 enables
    // it and 3 disables it.
    val enableIncrease = qty < (this.viewModel.item?.itemsAvailable ?: 0)
    binding?.let {
      it.ivIncreaseQuantity.let {
        it.isClickable = enableIncrease
        if (enableIncrease){
          it.setImageResource(R.drawable.system_icon_increase_enabled)
        }else{
          it.setImageResource(R.drawable.system_icon_increase_disabled)
        }
      }
    }
    // Reaching the user's purchase limit greys the increase icon. Its clickability still follows
    // enableIncrease above.
    if (qty == (this.viewModel.item?.userPurchaseLimit ?: 0)){
      binding?.ivIncreaseQuantity.let {
          it?.setImageResource(R.drawable.system_icon_increase_disabled)
      }
    }
    val enableDecrease = qty > 1
    binding?.let {
      it.ivDecreaseQuantity.let {
        it.isClickable = enableDecrease
        if (enableDecrease){
          it.setImageResource(R.drawable.system_icon_decrease_enabled)
        }else{
          it.setImageResource(R.drawable.system_icon_decrease_disabled)
        }
      }
    }
    binding?.let {
      it.tvMaxQuantity.visibility = View.INVISIBLE
    }
  }

  /**
   * The manufacture dialog finished, so the sheet returns to checkout without arming a cancel.
   */
  override fun onDone() {
    resetCheckout(false)
  }

  /**
   * Closing the interest dialog without choosing is tracked as "Back_NoVoucher".
   */
  override fun onDismissed() {
    interestDialog?.dismissAllowingStateLoss()
    viewModel.trackEvent(AnalyticsEvent.ACTION_APE_INTEREST, mutableMapOf(
      "Selected" to "Back_NoVoucher",
      "Manufacturers_Item" to viewModel.isManufacture()
    ))
  }

  /**
   * Mirrors the paymentReady observer: a provided method opens payment with the saved method or
   * the first option, and anything else records the time and shows the options list.
   */
  override fun onDismissedWithResult(provided: Boolean) {
    if (provided) {
      val payment = viewModel.savedPaymentMethod ?: viewModel.paymentOptions?.get(0)
      this.orderCreatedTime = System.currentTimeMillis()
      payment?.let {
        viewModel.selectPaymentMethod(it)
        openEmbeddedPayment(it)
      }
    } else {
      loadingDialog?.hideLoading()
      this.orderCreatedTime = System.currentTimeMillis()
      trackPaymentOptionsPresented()
    }
  }

  override fun onConfirmed() {}

  /**
   * One row of the price breakdown; emphasized marks the total.
   */
  class PriceLine(
    val label: String,
    val amount: String,
    val emphasized: Boolean
  )

  /**
   * Resource id 0 is passed because getView inflates its own layout for each row.
   */
  class PriceAdapter(context: Context, val items: ArrayList<PriceLine>) :
    ArrayAdapter<PriceLine>(context, 0, items) {
    /**
     * Reuses the recycled row view when given one. The style is applied on every bind because a
     * recycled row may carry the other style.
     */
    override fun getView(i: Int, v: View?, viewGroup: ViewGroup): View {
      var view = v
      if (view == null) {
        view = LayoutInflater.from(context).inflate(R.layout.checkout_price_part_view, viewGroup, false)
      }
      val lineItem = items[i]
      // The emphasized total uses Body1_Black, and the other lines use Body2_Gray.
      val style = if (lineItem.emphasized) R.style.Body1_Black else R.style.Body2_Gray
      val tvLabel = view!!.findViewById<TextView>(R.id.tvLabel)!!

      TextAppearanceHelper.setTextAppearance(tvLabel, style)
      tvLabel.text = lineItem.label
      val tvAmount = view.findViewById<TextView>(R.id.tvAmount)!!
      TextAppearanceHelper.setTextAppearance(tvAmount, style)
      tvAmount.text = lineItem.amount
      return view
    }
  }
}

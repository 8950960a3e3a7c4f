package app.checkout.payment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.payment.resume.ResumePaymentData
import app.ui.WaitForThirdPartyDialog
import com.app.tgtg.model.remote.payment.PaymentType
import kotlinx.coroutines.launch
import payment.PaymentRedirectState
import payment.PaymentState
import androidx.lifecycle.ViewModelLazy
import com.adyen.checkout.components.model.payments.response.Action
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.activity.q_2
import org.json.JSONObject
import config.AppConfig
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The payment sheet: pays the order reserved by the checkout with the method chosen there,
 * follows the payment through the provider's extra steps (redirects) and opens the success
 * screen when it went through.
 *
 * The nested classes are lambda-style suppliers for lazily built view models, split between
 * activity scope and a lazily resolved owner.
 */
class EmbeddedPaymentFragment() : BottomSheetDialogFragment() {
    /**
     * Activity-scoped factory, so view models using it are shared with the hosting activity.
     */
    private class DefaultFactoryLookup(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    private class PaymentViewModelFactoryLookup(
        private val fragment: Fragment,
        private val viewModelLazy: Lazy<ViewModelStoreOwner>
    ) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            // Uses the owner's own factory when it supplies one, otherwise the fragment's default.
            return (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }

    private class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
        override operator fun invoke(): Fragment = fragment
    }

    private class ViewModelStoreOwnerProvider(private val fragmentProvider: FragmentProvider) :
        () -> ViewModelStoreOwner {
        /**
         * The supplied fragment itself serves as the view model store owner.
         */
        override operator fun invoke(): ViewModelStoreOwner = fragmentProvider()
    }

    private class ViewModelStoreLookup(private val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            // requireActivity throws if called before attach or after detach.
            return fragment.requireActivity().viewModelStore
        }
    }
    private class ViewModelStoreProvider(private val viewModelLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
        override operator fun invoke(): ViewModelStore = viewModelLazy.value.viewModelStore
    }

    private class CreationExtrasLookup(private val fragment: Fragment) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            val extras = fragment.requireActivity().defaultViewModelCreationExtras
            return extras
        }
    }

    private class CreationExtrasProvider(private val viewModelLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
        override operator fun invoke(): CreationExtras {
            // Owners without a default factory get empty extras instead of a failure.
            return (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }

    /** The checkout's view model, shared with the hosting screen: the reserved order. */
    val checkoutViewModel: EmbeddedCheckoutViewModel by ViewModelLazy(
        EmbeddedCheckoutViewModel::class,
        ViewModelStoreLookup(this),
        DefaultFactoryLookup(this),
        CreationExtrasLookup(this)
    )

    private val ownerLazy: Lazy<ViewModelStoreOwner> = lazy(ViewModelStoreOwnerProvider(FragmentProvider(this)))

    /** This sheet's own view model; its saved state starts from the sheet's arguments. */
    val viewModel: PaymentViewModel by ViewModelLazy(
        PaymentViewModel::class,
        ViewModelStoreProvider(ownerLazy),
        PaymentViewModelFactoryLookup(this, ownerLazy),
        CreationExtrasProvider(ownerLazy)
    )

    var binding: EmbeddedPaymentBinding? = null

    /** Handles the provider's redirect steps; it gets the result through the screen's new intent. */
    var redirectComponent: ProviderRedirect? = null

    /** The Google Pay step, kept while its screen is open so the result can reach it. */
    var googlePayComponent: com.adyen.checkout.googlepay.GooglePayComponent? = null

    /** The hosting screen's view model factory builds the payment view model too. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    val selectedPaymentMethod: PaymentMethods?
        get() = arguments?.getParcelable("selectedPaymentMethod")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = EmbeddedPaymentBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val method = selectedPaymentMethod
        // The order was reserved by the checkout; a payment resumed after the provider's redirect
        // pays the order kept for resuming.
        val orderId = checkoutViewModel.orderId
            ?: arguments?.getString("resumedOrderId")
            ?: if (arguments?.getBoolean("hasBeenRedirected") == true) AppConfig.getResumePayment().orderId else null
        viewModel.savedStateHandle["orderId"] = orderId
        arguments?.getString("paymentId")?.let { viewModel.paymentId = it }
        val binding = binding!!
        setTitle()
        binding.btnPay.setText(R.string.payment_sheet_pay)
        // A card entered anew may be kept for the next payments.
        binding.storeCheckBox.visibility = if (method?.isNewCard() == true) View.VISIBLE else View.GONE
        binding.btnPay.setOnClickListener {
            if (method != null) {
                viewModel.pay(authorizationPayload(method))
            }
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            this.binding?.let {
                it.progress.visibility = if (loading) View.VISIBLE else View.GONE
                it.btnPay.isEnabled = !loading
            }
        }
        viewModel.paymentFailed.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), R.string.payment_sheet_failed, Toast.LENGTH_SHORT).show()
        }
        viewModel.paymentAction.observe(viewLifecycleOwner) { handleAction(it) }
        viewModel.paymentComplete.observe(viewLifecycleOwner) { openSuccess() }
        viewModel.paymentState().observe(viewLifecycleOwner) { onPaymentState(it) }
        if (arguments?.getBoolean("hasBeenRedirected") == true) {
            resumeAfterRedirect()
        }
    }

    /** The payment view model, under the name the sheet's show listener uses. */
    val sharedViewModel: PaymentViewModel
        get() = viewModel

    /** The chosen method, as the sheet's show listener reads it. */
    val paymentMethods: PaymentMethods?
        get() = selectedPaymentMethod

    /** When the sheet shows, [PaymentDialogShowListener] picks the step for the chosen method. */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { setOnShowListener(PaymentDialogShowListener(this@EmbeddedPaymentFragment)) }

    /**
     * The step the show listener chose for the method: a saved card set up for biometrics asks for
     * them first; every other method waits for the Pay button.
     */
    private fun onPaymentState(state: PaymentState) {
        if (state is PaymentRedirectState) {
            askBiometrics(state.method)
        }
    }

    /**
     * Asks for the user's fingerprint or face to pay with the saved card [method]
     * ([BiometricAuthCallback] pays once they are confirmed; declining pays with the card as saved).
     */
    private fun askBiometrics(method: PaymentMethods) {
        BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()), BiometricAuthCallback(this, method))
            .authenticate(
                BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.s15a_biometric_title))
                    .setSubtitle(method.getDisplayValue().orEmpty())
                    .setNegativeButtonText(getString(R.string.s15a_biometric_decline))
                    .build()
            )
    }

    /** A card typed in on this sheet (the provider's card method), as against a saved one. */
    private fun PaymentMethods.isNewCard() =
        paymentType == PaymentType.CREDITCARD && providerType != "adyenSavedPaymentMethod" && paymentProvider == "ADYEN"

    /**
     * The sheet reopens after the app was left for the provider's page: it waits for the
     * provider's answer, which comes back through the screen's new intent, unless the payment went
     * through meanwhile.
     */
    private fun resumeAfterRedirect() {
        AppConfig.getResumePayment().paymentId?.let { viewModel.paymentId = it }
        redirectComponent()
        showWaitForThirdParty()
        viewLifecycleOwner.lifecycleScope.launch {
            val orderId = viewModel.orderId
            if (orderId != null && viewModel.isPurchaseComplete(orderId)) {
                viewModel.onPaymentComplete(orderId)
            }
        }
    }

    /** While the user is at the provider, the sheet says it waits for them, with a way to give up. */
    private fun showWaitForThirdParty() {
        val method = selectedPaymentMethod
        WaitForThirdPartyDialog().apply {
            arguments = Bundle().apply {
                putString("orderId", viewModel.orderId)
                method?.paymentType?.let {
                    putInt("logo", it.getIconResId())
                    putInt("name", it.titleResId)
                }
            }
        }.show(childFragmentManager, "wait_third_party")
    }

    /**
     * What the server needs to charge [method]: the provider's stored method data for a saved
     * card or other Adyen method, and the method's kind for vouchers and charity payments.
     */
    private fun authorizationPayload(method: PaymentMethods): AuthorizationPayload = AuthorizationPayload(
        payloadType = when (method.paymentProvider) {
            "VOUCHER" -> "voucherAuthorizationPayload"
            "CHARITY" -> "charityAuthorizationPayload"
            "BRAINTREE" -> "braintreeAuthorizationPayload"
            else -> "adyenAuthorizationPayload"
        },
        payload = method.adyenPayload ?: JSONObject().put("payment_provider", method.paymentProvider).toString(),
        paymentType = method.paymentType?.name,
        storePaymentCard = binding?.storeCheckBox?.takeIf { method.isNewCard() }?.isChecked,
    )

    /** Hands the provider's next step to the redirect component, which opens the provider's page. */
    private fun handleAction(actionJson: String) {
        val action = Action.SERIALIZER.deserialize(JSONObject(actionJson))
        val component = redirectComponent()
        if (!component.canHandleAction(action)) {
            viewModel.paymentFailed.value = IllegalStateException("Unsupported payment step " + action.type)
            return
        }
        keepForResume()
        showWaitForThirdParty()
        component.handleAction(requireActivity(), action)
    }

    /**
     * The component that follows the provider's redirect; the provider's answer comes back through
     * the screen's new intent and is sent on as the payment's additional details.
     */
    private fun redirectComponent(): ProviderRedirect = redirectComponent ?: ProviderRedirect { details ->
        viewModel.sendAdditionalDetails(AuthorizationPayload(payloadType = "adyenAdditionalDetails", payload = details.toString()))
    }.also { redirectComponent = it }

    /**
     * The user leaves for the provider's page: what is needed to take the payment up again after
     * the app was closed is kept (Splash reopens it within 12 minutes).
     */
    private fun keepForResume() {
        val method = selectedPaymentMethod ?: return
        AppConfig.setResumePayment(
            ResumePaymentData(
                System.currentTimeMillis(), method, viewModel.orderId, viewModel.paymentId, viewModel.isDonation,
                arguments?.getString("returnUrl"), arguments?.getString("itemId"), true
            )
        )
    }

    /** The payment went through: the success screen of a purchase or a donation opens. */
    private fun openSuccess() {
        AppConfig.setResumePayment(null)
        val activity = requireActivity()
        val screen = if (viewModel.isDonation) {
            "com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessActivity"
        } else {
            "com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity"
        }
        activity.startActivity(
            Intent().setClassName(activity, screen)
                .putExtra("receiptId", viewModel.orderId)
                .putExtra("storeName", checkoutViewModel.storeName())
                .putExtra("quantity", checkoutViewModel.selectedQuantity)
                .putExtra("isManufacture", checkoutViewModel.isManufacturer())
                .putExtra("isCharity", checkoutViewModel.isCharityItem())
                .putExtra("sharingUrl", "https://share.app.example/item/${arguments?.getString("itemId")}/")
                .putStringArrayListExtra("destinations", app.postpurchase.postPurchaseDestinations(activity))
        )
        dismissAllowingStateLoss()
    }

    /** The result of the Google Pay sheet: a cancelled or failed sheet fails the payment. */
    fun onGooglePayResult(resultCode: Int, data: Intent?) {
        val method = selectedPaymentMethod
        if (resultCode != Activity.RESULT_OK || data == null || method == null) {
            viewModel.paymentFailed.value = IllegalStateException("Google Pay result $resultCode")
            return
        }
        viewModel.pay(authorizationPayload(method).copy(customPayload = data.extras?.toString()))
    }

    fun handleDropInResult(resultCode: Int, data: Intent?) = onGooglePayResult(resultCode, data)

    /** The result of the PayPal/Venmo sheet: its nonce pays the order, an error fails the payment. */
    fun onVenmoResult(nonce: Any? = null, error: Exception? = null) {
        val method = selectedPaymentMethod
        if (error != null || nonce == null || method == null) {
            viewModel.paymentFailed.value = error ?: IllegalStateException("No payment nonce")
            return
        }
        viewModel.pay(authorizationPayload(method).copy(payload = nonce.toString()))
    }

    fun handleVenmoResult(venmoAccountNonce: Any? = null, error: Exception? = null) = onVenmoResult(venmoAccountNonce, error)

    /** The payment view model, in the form some actions ask for it. */
    fun paymentViewModel(): PaymentViewModel = viewModel

    /**
     * The amount charged, in the currency's minor units: as given when the sheet resumes a
     * payment, else the checkout's total for the chosen quantity.
     */
    val amount: Long
        get() = arguments?.takeIf { it.containsKey("amount") }?.getLong("amount")
            ?: getTitleData()?.minorUnits?.toLong() ?: 0L

    /** A payment is being sent: the progress shows and the pay button is held. */
    fun showLoading() {
        binding?.let {
            it.progress.visibility = View.VISIBLE
            it.btnPay.isEnabled = false
        }
    }

    /** The payment could not be started: the sheet tells it failed. */
    fun showGenericError() {
        binding?.progress?.visibility = View.GONE
        Toast.makeText(requireContext(), R.string.payment_sheet_failed, Toast.LENGTH_SHORT).show()
    }

    fun setPayButtonEnabled(enabled: Boolean) {
        binding?.btnPay?.isEnabled = enabled
    }

    /** A payment is about to be sent: the pay button is held so it cannot be pressed twice. */
    fun prepareSubmit() {
        binding?.btnPay?.isEnabled = false
    }

    fun submitPreparing() = prepareSubmit()

    /** Sends what the payment form produced. */
    fun submitAuthorization(authorizationPayload: AuthorizationPayload) {
        viewModel.pay(authorizationPayload)
    }

    fun submitPayload(payload: AuthorizationPayload) = submitAuthorization(payload)

    /** After a failed form: the pay button can be pressed again. */
    fun clearState(component: Any?) {
        binding?.let {
            it.btnPay.isEnabled = true
            it.progress.visibility = View.GONE
        }
    }

    /** Back to the sheet's first step ([tag] names the step it leaves), with nothing pending. */
    fun showStep(tag: String) {
        clearState(null)
    }

    /** The sheet's title: the chosen method's name, and below it the price it charges. */
    fun setTitle() {
        val method = selectedPaymentMethod
        binding?.let {
            it.tvTitle.text = method?.getDisplayValue() ?: method?.paymentType?.name.orEmpty()
            it.tvDescription.text = checkoutViewModel.formattedPrice(checkoutViewModel.selectedQuantity)
        }
    }

    fun authorizePayment(authorizationPayload: AuthorizationPayload) = submitAuthorization(authorizationPayload)

    /** The sheet's title: the method's name and, below it, [text] (the price). */
    fun setTitle(titleRes: Int, text: String) {
        binding?.let {
            it.tvTitle.setText(titleRes)
            it.tvDescription.text = text
        }
    }

    /** The price the sheet charges: the checkout's total for the chosen quantity. */
    fun getTitleData() = checkoutViewModel.priceCalculation(checkoutViewModel.selectedQuantity)?.priceIncludingTaxes

    /** The pay button shows the price it charges. */
    fun updatePayButton() {
        binding?.btnPay?.text = getString(R.string.payment_sheet_pay) + " " + q_2.N(getTitleData(), 1)
    }

    companion object Factory {
        /** What a failed form leaves on the sheet is cleared; [component] is the form's component. */
        fun updateComponent(fragment: EmbeddedPaymentFragment, component: Any?) = fragment.clearState(component)

        fun updateState(fragment: EmbeddedPaymentFragment, component: Any?) = fragment.clearState(component)

        /**
         * A sheet that pays with [paymentMethods] for the order the checkout reserved;
         * [hasBeenRedirected] when it reopens after the provider's redirect. [source] names the
         * screen's item or is empty.
         */
        fun newInstance(
            paymentMethods: PaymentMethods?,
            returnUrl: String?,
            isDonation: Boolean,
            itemId: String?,
            hasBeenRedirected: Boolean,
            source: String?,
        ): EmbeddedPaymentFragment = EmbeddedPaymentFragment().apply {
            arguments = Bundle().apply {
                putParcelable("selectedPaymentMethod", paymentMethods)
                putString("returnUrl", returnUrl)
                putBoolean("isDonation", isDonation)
                putString("itemId", itemId)
                putBoolean("hasBeenRedirected", hasBeenRedirected)
                // A sheet taken up again does not start the method's first step a second time.
                putBoolean("resumePaymentFlow", hasBeenRedirected)
                putString("source", source)
            }
        }

        /**
         * A sheet that follows a payment started earlier ([paymentId]) for [orderId], as when the
         * item screen reopens after the app was left during a payment.
         */
        fun newInstance(
            paymentId: String?,
            paymentMethod: PaymentMethods?,
            orderId: String?,
            amount: Number?,
            currency: String?,
            itemId: String?,
        ): EmbeddedPaymentFragment = EmbeddedPaymentFragment().apply {
            arguments = Bundle().apply {
                putParcelable("selectedPaymentMethod", paymentMethod)
                putString("paymentId", paymentId)
                putString("resumedOrderId", orderId)
                putString("itemId", itemId)
                amount?.let { putLong("amount", it.toLong()) }
                putString("currency", currency)
            }
        }
    }
}

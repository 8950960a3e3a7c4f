/*
 * Shows one item and drives its purchase flow. onCreate inflates the binding, connects each
 * LiveData stream of the view model to an observer object, sets the click listeners and starts
 * loading the item. When the launching intent asks for it, onCreate also reopens the embedded
 * payment fragment. Payment results that arrive from outside (new intents, activity results, Venmo
 * callbacks) are passed to the fragment looked up by the tag "EmbeddedPaymentFragment", so that
 * tag must match the one used when it is shown. The view model holds the shared state (item,
 * shouldRefresh, isBottomStatusVisible), and binding must be set before any helper reads it.
 */
package com.app.tgtg.activities.itemview

import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.DispatchRunnable
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Observer
import checkout.CheckoutListener
import com.adyen.checkout.card.TaggedClickListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.braintreepayments.api.VenmoAccountNonce
import com.braintreepayments.api.VenmoListener
import com.google.android.gms.common.api.Status
import app.databinding.ItemViewBinding as ItemViewViewBinding
import app.ui.ErrorDialogFragment
import app.ui.LoadingPopup
import app.ui.WaitForThirdPartyDialog
import rxobservers.ConsumerObserver as EventSubscriber
import app.itemview.callbacks.ItemViewFavoriteObserver as AddFavoriteStatusAction
import base.BaseActivity as BaseItemViewActivity
import app.itemview.callbacks.ItemViewAnimatorListener as BottomStatusAnimatorListener
import kotlinx.coroutines.launch
import app.itemview.callbacks.ItemLoadedAction as FomoCountdownAction
import app.itemview.callbacks.ItemViewItemLoadedHandler as ItemLoadedAction
import app.itemview.callbacks.ItemViewClickListener
import app.itemview.callbacks.InsetsApplier as ItemViewEventHandler
import app.itemview.callbacks.LoadingStateAction
import app.itemview.callbacks.ItemViewLoadObserver as PreparePaymentAction
import app.itemview.callbacks.NearByStoresAction as SimilarItemsAction
import app.itemview.callbacks.ItemViewTransitionHandler as TransitionCompletedAction
import app.itemview.callbacks.ItemViewTransitionChangeHandler as TransitionStartedAction
import javax.inject.Inject
import app.checkout.payment.DispatchingClickListener as BackButtonClickListener
import checkout.EmbeddedCheckoutFragment
import app.checkout.payment.EmbeddedPaymentFragment
import app.checkout.payment.ViewClickDispatcher as PositiveButtonClickListener
import paymentflow.PaymentFragmentHost
import config.AppConfig
import app.auth.getItemStatusText
import app.auth.BottomNavDialog as MainNavigator
import app.itemview.callbacks.AddFavoriteCoroutine
import app.itemview.callbacks.ItemRefreshObserver
import app.itemview.callbacks.SoldOutFavoriteObserver
import utils.MotionTransitionListener
import app.auth.TimeFormatter
import itemview.ItemViewState

/**
 * Implements the dialog, checkout, Venmo and payment-host interfaces so those components can call
 * back into this activity directly.
 */
class ItemViewActivity : BaseItemViewActivity(),
    ErrorDialogFragment.Listener,
    WaitForThirdPartyDialog.ThirdPartyListener,
    CheckoutListener,
    VenmoListener,
    PaymentFragmentHost,
    ItemViewState {

    /**
     * Created lazily by viewModels() and scoped to this activity, so it keeps the loaded item
     * across configuration changes.
     */
    val viewModel: ItemViewViewModel by viewModels()

    /**
     * Dismissed in onDetachedFromWindow whenever it is non-null.
     */
    var disposable: LoadingPopup? = null

    /**
     * Assigned in onCreate; updateButtonState and both companion animations read it, and reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ItemViewViewBinding

    /**
     * Used here only for the debug events in showRedirectCheckout and onActivityResult.
     */
    @Inject
    lateinit var trackingManager: AnalyticsManager

    /**
     * Enabled from construction. With other activities below it in the task it just finishes; as
     * task root it opens the main navigator on DISCOVER with a cleared stack, so Back does not
     * leave the app.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val activity: Activity = this@ItemViewActivity

            if (!activity.isTaskRoot) {
                activity.finish()
            } else {
                val navigator = MainNavigator(activity)
                navigator.setDestination(MainNavigator.Destination.DISCOVER)
                navigator.clearStack = true
                navigator.start()
            }
            // Runs after either branch, so both paths use the same left-to-right slide.
            activity.overridePendingTransition(
                R.anim.slide_in_from_left_to_right,
                R.anim.slide_out_from_left_to_right
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // N_MR1 is API 25, so the hardware-acceleration flag is set only on API 26 and later.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        }

        binding = ItemViewViewBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Registered without a lifecycle owner, so it is not removed automatically; onDestroy
        // removes it by hand.
        onBackPressedDispatcher.addCallback(backPressedCallback)

        // Defaults to false when the extra is missing, so a normal launch never reopens payment.
        val resumePaymentFlow = intent.getBooleanExtra("resumePaymentFlow", false)

        // Each observer uses the activity as lifecycle owner, so values are delivered only while
        // it is started and observers are dropped on destroy.
        with(viewModel) {
            item.observe(
                this@ItemViewActivity,
                Observer(ItemLoadedAction(this@ItemViewActivity))
            )
            // Inside with(viewModel), this is the view model, so this observer receives both the
            // activity and the view model.
            itemLoadedLiveData.observe(
                this@ItemViewActivity,
                Observer(FomoCountdownAction(this@ItemViewActivity, this))
            )
            similarItems.observe(
                this@ItemViewActivity,
                Observer(SimilarItemsAction(this@ItemViewActivity))
            )
            loadingState.observe(
                this@ItemViewActivity,
                Observer(LoadingStateAction(this@ItemViewActivity))
            )
            showErrorLiveData.observe(
                this@ItemViewActivity,
                Observer(PreparePaymentAction(this@ItemViewActivity))
            )
            addFavoriteStatus.observe(
                this@ItemViewActivity,
                Observer(AddFavoriteStatusAction(this@ItemViewActivity))
            )
            // The second observer on addFavoriteStatus; every emitted value reaches both this one
            // and the one above.
            addFavoriteStatus.observe(this@ItemViewActivity, Observer(SoldOutFavoriteObserver(binding)))
            // The emitted value is ignored; any emission shows the long no-location toast.
            missingLocation.observe(this@ItemViewActivity) {
                Toast.makeText(this@ItemViewActivity, R.string.browse_list_error_no_location_selected_message, Toast.LENGTH_LONG).show()
            }
        }

        with(binding) {
            ibBack.setOnClickListener(BackButtonClickListener(1, this@ItemViewActivity))

            itemViewFavIcon.setOnClickListener(TaggedClickListener(1, this@ItemViewActivity))
            soldOutView.onFavoriteClick = ItemRefreshObserver(this@ItemViewActivity)

            ibShare.setOnClickListener(ItemViewClickListener(this@ItemViewActivity, 1))

            // The listener set here is cleared again by updateButtonState.
            btnPositive.setOnClickListener(PositiveButtonClickListener(1, this@ItemViewActivity))
        }

        viewModel.loadItem()

        // Requiring savedInstanceState == null shows the fragment only on first creation; after
        // recreation the FragmentManager restores it, so no duplicate is added.
        if (resumePaymentFlow && savedInstanceState == null) {
            val objectPayment = AppConfig.getResumePayment()

            EmbeddedPaymentFragment.Factory.newInstance(
                objectPayment.selectedPaymentMethods,
                objectPayment.returnUrl,
                objectPayment.isDonation,
                objectPayment.itemId,
                objectPayment.hasBeenRedirected,
                viewModel.savedStateHandle.get<String>("item_id")
            )
                .show(supportFragmentManager, "EmbeddedPaymentFragment")
        }

        // The subscriber is passed to addDisposable right after subscribing.
        val events = marginEmitter
        val subscriber = EventSubscriber(ItemViewEventHandler(this))
        events.subscribe(subscriber)
        addDisposable(subscriber)

        // The root view gets one listener that forwards transition start and completion to
        // separate handler objects.
        binding.root.setTransitionListener(
            MotionTransitionListener(
                TransitionStartedAction(this),
                TransitionCompletedAction(this)
            )
        )

        // System bar backgrounds are drawn and translucency is cleared so that statusBarColor
        // takes effect; light-status-bar mode then gives dark icons against the translucent white.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor =
            ResourcesCompat.getColor(resources, R.color.color_transparent_white_70, null)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }

    /**
     * Requires a loaded item: item!! throws if viewModel.item has no value yet. Sets the status
     * text with the flag true, then disables the button and removes its listener.
     */
    fun updateButtonState() {
        with(binding) {
            val item = viewModel.item.value
            btnPositive.text = getItemStatusText(this@ItemViewActivity, item!!, true)
            btnPositive.isEnabled = false
            btnPositive.setOnClickListener(null)
        }
    }

    /**
     * Does nothing until an item is loaded. The coroutine runs in lifecycleScope, so it is
     * cancelled when the activity is destroyed.
     */
    fun onFavoriteClicked() {
        val item = viewModel.item.value

        if (item != null) {
            lifecycleScope.launch {
                AddFavoriteCoroutine(viewModel, item).run()
            }
        }
    }

    override fun onDestroy() {
        backPressedCallback.remove()
        super.onDestroy()
    }

    /**
     * Dismisses the loading popup when the window goes away.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (disposable != null) {
            disposable!!.dismiss()
        }
    }

    /**
     * An intent carrying item_id restarts this activity with that intent, using a right-to-left
     * slide. Any other intent goes to the payment fragment's redirect component and is dropped if
     * that fragment is absent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null && intent.hasExtra("item_id")) {
            finish()
            startActivity(intent)
            overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        } else if (intent != null) {
            (supportFragmentManager.findFragmentByTag(
                "EmbeddedPaymentFragment"
            ) as EmbeddedPaymentFragment?)?.redirectComponent?.handleIntent(
                intent
            )
        }
    }

    public override fun onResume() {
        super.onResume()
        // Refreshes only when the view model's shouldRefresh flag is set.
        if (viewModel.shouldRefresh) {
            viewModel.refresh()
        }
    }

    /**
     * Sends the need-to-know screen event with one code per notice that applies. Example: weCare
     * true, MUST_BRING_PACKAGING and a future pickup start give ["Allergens",
     * "Container_Required", "Future_Item"]; weCare false gives "Surprise" instead. With no item
     * the list is empty and Item_Type is null.
     */
    fun trackNeedToKnow(source: String) {

        // Entries from "donation" send nothing at all.
        if ("donation" == viewModel.savedStateHandle.get<String>("enter_from")) {
            return
        }

        val item = viewModel.item.value
        val knowCodes: MutableList<String> = ArrayList()

        if (item?.store?.weCare != null) {
            knowCodes.add(if (item.store.weCare) "Allergens" else "Surprise")
        }

        // Packaging options other than the three listed add no code.
        if (item?.information?.packagingOption != null) {
            when (item.information.packagingOption) {
                PackagingOptions.MUST_BRING_PACKAGING -> {
                    knowCodes.add("Container_Required")
                }
                PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> {
                    knowCodes.add("Bag_Fee")
                }
                PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> {
                    knowCodes.add("Bag_Fee_Mandated")
                }
                else -> {}
            }
        }

        // The code is added only when the interval start is in the future according to
        // TimeFormatter.isInFuture.
        if ((item?.pickupInterval != null) && (TimeFormatter.isInFuture(
                item.pickupInterval.intervalStart
            ))) {
            knowCodes.add("Future_Item")
        }

        viewModel.trackEvent(
            AnalyticsEvent.SCREEN_NEED_TO_KNOW,
            mapOf(
                "Source" to source,
                "Manufacturers_Item" to false,
                "Know_Type" to knowCodes,
                "Item_Type" to viewModel.item.value?.itemTypeForTrackingValue()
            )
        )
    }

    /**
     * Same event as onAction, with source "Item_View".
     */
    override fun onViewItemTracked() {
        trackNeedToKnow("Item_View")
    }

    /** A module's info link (allergens) was tapped: the need-to-know event goes out for it. */
    override fun onAction() {
        trackNeedToKnow("Allergens")
    }

    /**
     * Returns early on a finishing or destroyed activity so no fragment transaction runs on it.
     * Otherwise the fragment is dismissed only when it is found and added.
     */
    override fun dismissPaymentFragment() {
        if (isFinishing || isDestroyed) return
        val embeddedCheckoutFragment =
            (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedPaymentFragment?)
        val isVisible =
            embeddedCheckoutFragment != null && embeddedCheckoutFragment.isAdded
        if (isVisible) {
            embeddedCheckoutFragment?.dismiss()
        }
    }

    /**
     * All three checkout variants share the adyencheckout return URL and the "CHECKOUT" tag, and
     * differ only in the factory used.
     */
    override fun showCheckout(item: Item?, source: String?) {
        EmbeddedCheckoutFragment.newNoProviderInstance(item, source, "adyencheckout://com.app.tgtg.itemview").show(
            supportFragmentManager, "CHECKOUT"
        )
    }

    override fun showAdyenCheckout(item: Item?, source: String?, isNativeCheckout: Boolean) {
        EmbeddedCheckoutFragment.newCancelInstance(
            item, source, "adyencheckout://com.app.tgtg.itemview", isNativeCheckout
        ).show(supportFragmentManager, "CHECKOUT")
    }

    /**
     * Unlike the other two variants, this one also logs DEBUG_USER_ABORT.
     */
    override fun showRedirectCheckout(item: Item?, source: String?) {
        EmbeddedCheckoutFragment.newUserAbortedInstance(item, source, "adyencheckout://com.app.tgtg.itemview")
            .show(
                supportFragmentManager, "CHECKOUT"
            )
        trackingManager.trackEvent(AnalyticsEvent.DEBUG_USER_ABORT)
    }

    /**
     * cancelError is not used; DispatchRunnable(3, this) is posted on the main looper after 500
     * ms.
     */
    override fun onCancelOrder(cancelError: String) {
        Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(3, this), 500L)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the Google Pay payment request
        if (requestCode == 1245) {
            (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedPaymentFragment?)?.onGooglePayResult(
                resultCode, data
            )
            // ResultCode is always sent. Example: resultCode 1 with a Status extra sends
            // ResultCode 1 plus "GooglePay returned an error: " followed by the status message;
            // without the extra, only the generic message is sent.
            val map = hashMapOf<String, Any>(
                Pair("ResultCode", resultCode)
            )
            // Google Pay reports a failed request with result code 1
            if (resultCode == 1) {
                val status = data?.getParcelableExtra<Status>("com.google.android.gms.common.api.AutoResolveHelper.status")
                map["ErrorMessage"] = if (status != null) {
                    "GooglePay returned an error: " + status.statusMessage
                } else {
                    "GooglePay returned an error"
                }
            }
            trackingManager.trackEventWithParams(
                AnalyticsEvent.DEBUG_GOOGLE_PAY_CALLBACK,
                map
            )
        }
    }

    /**
     * The Venmo nonce goes to the payment fragment under a named argument and is dropped if no
     * fragment has that tag.
     */
    override fun onVenmoSuccess(venmoAccountNonce: VenmoAccountNonce) {
        (supportFragmentManager.findFragmentByTag(
            "EmbeddedPaymentFragment"
        ) as EmbeddedPaymentFragment?)?.handleVenmoResult(venmoAccountNonce = venmoAccountNonce)
    }

    /**
     * Failures use the same handler with the error argument.
     */
    override fun onVenmoFailure(error: Exception) {
        (supportFragmentManager.findFragmentByTag(
            "EmbeddedPaymentFragment"
        ) as EmbeddedPaymentFragment?)?.handleVenmoResult(error = error)
    }

    companion object {

        // Slides the bottom status in or out by animating over its height
        @JvmStatic
        fun animateBottomStatus(activity: ItemViewActivity, show: Boolean) {
            // Example: a height of 120 px animates 0→120 when showing and 120→0 when hiding. A
            // view not yet laid out has height 0, so the animation spans nothing.
            val animator = if (show) {
                ValueAnimator.ofFloat(0f, activity.binding.bottomStatus.height.toFloat())
            } else {
                ValueAnimator.ofFloat(activity.binding.bottomStatus.height.toFloat(), 0f)
            }
            animator.addUpdateListener(BottomStatusAnimatorListener(activity, animator, 0))
            animator.duration = 250L
            animator.start()
            // Set at animation start, not on completion, so the flag changes before the slide
            // finishes.
            activity.viewModel.isBottomStatusVisible = show
        }

        @JvmStatic
        fun animateStatusView(activity: ItemViewActivity, show: Boolean) {
            // 500 ms sets the slide duration, and half of it (250 ms) is used as the fade-in delay
            // and as the fade duration.
            val interval: Long = 500
            val startDelay = interval / 2
            activity.binding.nearByStoresBottomView.apply {
                if (show) {
                    animate().alpha(1f).setStartDelay(startDelay).setDuration(startDelay)
                    // Showing moves the view up by its own height and hiding moves it down by the
                    // same amount, both from its current translation.
                    animate().translationY(height.unaryMinus().toFloat()).setDuration(interval)
                } else {
                    animate().alpha(0f).setDuration(startDelay)
                    animate().translationY(height.toFloat()).setDuration(interval)
                }
            }
        }
    }
}

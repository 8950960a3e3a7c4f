/*
 * Shows one manufacturer item's detail screen and hosts its embedded payment flow. onCreate binds
 * the view model's item, loading, error and store-result LiveData to dedicated observer objects,
 * wires the close, share and favorite buttons, then loads the item. Three string lists record FAQ
 * cards seen, unfolded and link-clicked, and the back handler sends them as analytics events.
 * Payment callbacks (Venmo, Google Pay, redirect intents, order cancel) are looked up by the
 * fragment tag "EmbeddedPaymentFragment" and dropped when no such fragment is shown. A stored
 * resume-payment record reopens that fragment on first creation, and onDestroy clears the record.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import analytics.AnalyticsEvent
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.core.widget.NestedScrollView
import checkout.EmbeddedCheckoutFragment
import app.checkout.payment.EmbeddedPaymentFragment
import app.checkout.payment.ViewClickDispatcher
import com.adyen.checkout.card.TaggedClickListener
import com.adyen.checkout.card.ClickHandler
import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.manufacturer.ItemDetailsFaqItem
import com.braintreepayments.api.VenmoAccountNonce
import com.braintreepayments.api.VenmoListener
import config.AppConfig
import app.databinding.DetailBaseBinding
import app.databinding.ItemDetailsBinding
import util.ContextLocaleHelper
import app.manufacturer.details.FaqSeenCoroutine
import base.BaseActivity as ManufacturerBaseActivity
import manufacturer.ManufacturerErrorBinder
import manufacturer.ManufacturerEventListener
import app.manufacturer.details.ManufacturerItemBinder
import manufacturer.ManufacturerLoadingBinder
import app.manufacturer.details.StoreLoadResultHandler
import payment.PaymentListener
import app.ui.ErrorDialogFragment
import app.ui.LoadingPopup
import app.ui.WaitForThirdPartyDialog
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import kotlinx.coroutines.launch
import timber.log.Timber as Logger
import rxobservers.ConsumerObserver as ObserverWrapper
import app.auth.BottomNavDialog
import app.auth.dpToPx

class ManufacturerItemDetailsActivity : ManufacturerBaseActivity(),
    ErrorDialogFragment.Listener, WaitForThirdPartyDialog.ThirdPartyListener,
    PaymentListener, VenmoListener {

    var pendingAction: ContextLocaleHelper? = null

    /**
     * Scoped to this activity, so the same instance survives configuration changes.
     */
    val viewModel: ItemViewViewModel by viewModels()

    /** The same view model, under the name the binder and click handlers use. */
    val itemViewModel: ItemViewViewModel
        get() = viewModel

    /** Loads the FAQ cards that scrolled into view; set by the binder once the item is bound. */
    var postCollapseListener: ViewTreeObserver.OnScrollChangedListener? = null

    /**
     * Assigned in onCreate; reading it earlier, e.g. from isFaqItemVisible, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ItemDetailsBinding

    /**
     * Position i is assumed to be the card for FAQ item i: loadRemainingFaqs compares
     * currentFaqIndex against this list's size while indexing the FAQ item list.
     */
    val faqItemViews = arrayListOf<DetailBaseBinding>()

    /**
     * These three lists are plain ArrayLists, so nothing here stops an entry from being added
     * twice.
     */
    val unfoldedFaqItems = arrayListOf<String>()
    val seenFaqItems = arrayListOf<String>()
    val clickedFaqLinks = arrayListOf<String>()

    /**
     * -1 means no card reached yet, so loadRemainingFaqs then starts from index 0.
     */
    var currentFaqIndex = -1

    var allFaqsLoaded = false
    val loadedFaqIndices = arrayListOf<Int>()
    var disposable: LoadingPopup? = null

    /**
     * Compares the bottom of the scroll view's local visible rect with a threshold derived from
     * the card's offset inside the scroll view and its height.
     */
    fun isFaqItemVisible(index: Int): Boolean {
        val area = Rect()
        binding.scrollView.getLocalVisibleRect(area)
        var top = 0f
        var currentView: View = faqItemViews[index].cardContainer
        var i = 0
        // Sum the offsets up to the enclosing scroll view, at most 10 levels deep
        while (i < 10 && currentView !is NestedScrollView) {
            top += currentView.y
            currentView = currentView.parent as View
            i++
        }
        top += faqItemViews[index].root.height
        // Threshold is card top + 20% of height + statusBarHeight + 6 px per index; e.g. top 1000,
        // height 200, index 2, statusBarHeight 0 gives 1200 - 160 + 12 = 1052, so visible once
        // area.bottom exceeds 1052.
        if (area.bottom > top - faqItemViews[index].root.height * 0.8 + statusBarHeight + (index * 6)) {
            return true
        }
        return false
    }

    /**
     * faqItems may be null only when currentFaqIndex is already at or past the last card;
     * otherwise the !! throws NullPointerException.
     */
    fun loadRemainingFaqs(faqItems: List<ItemDetailsFaqItem>?) {
        if (currentFaqIndex < faqItemViews.size - 1) {
            for (i in currentFaqIndex + 1 until faqItems!!.size) {
                if (!loadedFaqIndices.contains(i) && i < faqItems.size) {
                    // One coroutine per not-yet-loaded index; lifecycleScope cancels any still
                    // running when the activity is destroyed.
                    lifecycleScope.launch(block = FaqSeenCoroutine(faqItems, i, this))
                }
            }
        } else {
            allFaqsLoaded = true
        }
    }

    /**
     * Returns a card to its closed look: 16 dp padding on every side, answer and link hidden, down
     * chevron. index must be within faqItemViews.
     */
    fun collapseFaqItem(index: Int) {
        faqItemViews[index].questionLayout.setPadding(16.dpToPx(), 16.dpToPx(), 16.dpToPx(), 16.dpToPx())
        faqItemViews[index].answerText.visibility = View.GONE
        faqItemViews[index].linkText.visibility = View.GONE

        val closedChevron = ResourcesCompat.getDrawable(
            resources,
            com.app.tgtg.R.drawable.system_icon_chevron_down_primary_30,
            null
        )
        faqItemViews[index].chevronIcon.setImageDrawable(closedChevron)
    }

    /**
     * Computed once, on first access: the display's real height minus the size reported by
     * getSize, e.g. 2400 - 2280 = 120 px.
     */
    val statusBarHeight: Int by lazy {
        val rectangle = Point()
        windowManager.defaultDisplay.getRealSize(rectangle)
        val height = rectangle.y
        windowManager.defaultDisplay.getSize(rectangle)
        height - rectangle.y
    }

    /**
     * Sends the FAQ analytics before leaving. As task root it opens the discover destination with
     * a cleared stack instead of just finishing. Either way it uses the left-to-right slide.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Logger.d("handleOnBackPressed()")
            trackFaqEvents()
            if (isTaskRoot) {
                BottomNavDialog(this@ManufacturerItemDetailsActivity).apply {
                    setDestination(BottomNavDialog.Destination.DISCOVER)
                    clearStack = true
                    start()
                }
            } else {
                finish()
            }
            overridePendingTransition(
                com.app.tgtg.R.anim.slide_in_from_left_to_right,
                com.app.tgtg.R.anim.slide_out_from_left_to_right
            )
        }
    }

    /**
     * Sends three events, each with its list and the item id; the id is null while the item
     * LiveData holds no value.
     */
    fun trackFaqEvents() {
        Logger.d("FaqItemsSeen():   $seenFaqItems")
        viewModel.trackEvent(
            AnalyticsEvent.ACTION_SEE_ITEM_FAQ,
            mapOf(
                "Seen" to seenFaqItems,
                "Item_Id" to viewModel.itemLiveData.value?.information?.itemId
            )
        )

        Logger.d("triggerFaqItemsUnfoldedEvent():    $unfoldedFaqItems")
        viewModel.trackEvent(
            AnalyticsEvent.ACTION_UNFOLD_ITEM_FAQ,
            mapOf(
                "Unfolded" to unfoldedFaqItems,
                "Item_Id" to viewModel.itemLiveData.value?.information?.itemId
            )
        )

        Logger.d("triggerFaqClickLinkEvent():    $clickedFaqLinks")
        viewModel.trackEvent(
            AnalyticsEvent.ACTION_CLICK_FAQ_LINK,
            mapOf(
                "Clicked" to clickedFaqLinks,
                "Item_Id" to viewModel.itemLiveData.value?.information?.itemId
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applies hardware acceleration only above API 25 (N_MR1).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        }

        // Must run before the observers and click listeners below, which reach views through
        // binding.
        binding = ItemDetailsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Registered without a lifecycle owner, so it stays active until removed in onDestroy.
        onBackPressedDispatcher.addCallback(backPressedCallback)

        val resumePayment = intent.getBooleanExtra("resumePaymentFlow", false)

        // Observers are tied to this activity's lifecycle and only receive values while it is at
        // least started.
        viewModel.itemLiveData.observe(this, ManufacturerItemBinder(this))

        viewModel.loadingState.observe(this, ManufacturerLoadingBinder(this))

        viewModel.errorState.observe(this, ManufacturerErrorBinder(this))

        viewModel.storeLoadResult.observe(this, StoreLoadResultHandler(this))

        binding.closeButton.setOnClickListener(
            TaggedClickListener(5, this)
        )

        binding.shareButton.setOnClickListener(
            ClickHandler(6, this)
        )

        binding.favoriteButton.setOnClickListener(
            ViewClickDispatcher(7, this)
        )

        viewModel.loadItem()

        // Only on first creation; after recreation the fragment manager restores the dialog
        // itself, so showing it again would create a duplicate.
        if (resumePayment && savedInstanceState == null) {
            val resumePaymentData = AppConfig.getResumePayment()
            // The last argument is the item id from the saved state handle under "item_id" and may
            // be null.
            EmbeddedPaymentFragment.Factory.newInstance(
                resumePaymentData.selectedPaymentMethods,
                resumePaymentData.returnUrl,
                resumePaymentData.isDonation,
                resumePaymentData.itemId,
                resumePaymentData.hasBeenRedirected,
                viewModel.savedStateHandle.get<String>("item_id")
            ).show(supportFragmentManager, "EmbeddedPaymentFragment")
        }

        val events = marginEmitter
        val eventObserver = ObserverWrapper(ManufacturerEventListener(this))
        // The observer is passed to addDisposable after subscribing.
        events.subscribe(eventObserver)
        addDisposable(eventObserver)

        // Drawing system bar backgrounds and clearing translucent status are both needed for
        // statusBarColor to take effect; light icons suit the light translucent color.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor =
            ResourcesCompat.getColor(resources, com.app.tgtg.R.color.color_transparent_white_70, null)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the stored resume-payment record on every destroy, so a later launch with
        // resumePaymentFlow reads whatever AppConfig returns then.
        AppConfig.setResumePayment(null)
        backPressedCallback.remove()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Hides the loading popup, if one was set, when the window goes away.
        disposable?.hideLoading()
    }

    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            // An intent carrying item_id replaces this screen: finish, then start the new intent
            // with a right-to-left slide.
            if (it.hasExtra("item_id")) {
                finish()
                startActivity(it)
                overridePendingTransition(
                    com.app.tgtg.R.anim.slide_in_from_right_to_left,
                    com.app.tgtg.R.anim.slide_out_from_right_to_left
                );
            } else {
                // Any other intent is treated as a payment redirect return and passed to the
                // payment fragment's redirect component, if both exist.
                supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment")
                    ?.let { frag ->
                        (frag as EmbeddedPaymentFragment).redirectComponent?.handleIntent(intent)
                    }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Screen-open tracking here is skipped until the view model reports the item loaded.
        if (viewModel.isLoaded) {
            viewModel.trackScreenOpened()
        }
    }

    /**
     * The three checkout variants share one return URL and the "CHECKOUT" tag and differ only in
     * the factory method used.
     */
    override fun showCheckoutWithFlag(item: Item?, orderId: String, hasBeenRedirected: Boolean) {
        EmbeddedCheckoutFragment.CheckoutFactory.newCancelInstance(
            item,
            orderId,
            "adyencheckout://com.app.tgtg.manufacture",
            hasBeenRedirected
        )
            .show(supportFragmentManager, "CHECKOUT")
    }

    override fun showCheckout(item: Item?, orderId: String) {
        EmbeddedCheckoutFragment.CheckoutFactory.newUserAbortedInstance(
            item,
            orderId,
            "adyencheckout://com.app.tgtg.manufacture",
        )
            .show(supportFragmentManager, "CHECKOUT")
    }

    override fun showCheckoutSheet(item: Item?, orderId: String) {
        EmbeddedCheckoutFragment.CheckoutFactory.newNoProviderInstance(
            item,
            orderId,
            "adyencheckout://com.app.tgtg.manufacture",
        )
            .show(supportFragmentManager, "CHECKOUT")
    }

    /**
     * The id argument is not used; after 500 ms on the main thread it asks the payment fragment,
     * if present, to prepare submission.
     */
    override fun onCancelOrder(id: String) {
        Handler(Looper.getMainLooper()).postDelayed(
            { (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedPaymentFragment?)?.prepareSubmit() },
            500
        )
    }

    /**
     * Venmo results reach the payment fragment only if it is currently found by tag.
     */
    override fun onVenmoFailure(error: Exception) {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedPaymentFragment?)?.handleVenmoResult(
            error = error
        )
    }

    override fun onVenmoSuccess(venmoAccountNonce: VenmoAccountNonce) {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedPaymentFragment?)?.handleVenmoResult(
            venmoAccountNonce = venmoAccountNonce
        )
    }

    /**
     * Skips dismiss when the fragment is found but no longer added.
     */
    override fun dismissPaymentFragment() {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedPaymentFragment?)?.let { frag ->
            if (frag.isAdded) {
                frag.dismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1245 is routed to the payment fragment's onGooglePayResult; other
        // results stop at super.
        if (requestCode == 1245) {
            (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedPaymentFragment?)?.onGooglePayResult(
                resultCode,
                data
            )
        }
    }
}

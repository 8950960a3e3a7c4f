/*
 * Shows a single donation item and lets the user start its checkout. onCreate first stores the
 * item in the view model, either from a parcelable extra or by fetching it by id. If neither
 * works, it closes the screen before any view is bound. Payment results that arrive as new
 * intents, activity results or Venmo callbacks go to the fragment tagged
 * "EmbeddedPaymentFragment", and nothing happens when no such fragment exists. Each checkout start
 * method shows a checkout fragment tagged "CHECKOUT" with the same return URI.
 */
package com.app.tgtg.activities.donations

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import base.BaseActivity
import checkout.EmbeddedCheckoutFragment
import app.checkout.payment.EmbeddedPaymentFragment
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.braintreepayments.api.VenmoAccountNonce
import com.braintreepayments.api.VenmoListener
import kotlinx.android.synthetic.main.donation_view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.ui.Listener
import app.ui.flow.MarginActivity.Margins
import app.ui.ErrorDialogFragment.Listener as PaymentListener
import app.ui.WaitForThirdPartyDialog.ThirdPartyListener
import observers.ObserverWrapper
import com.app.tgtg.model.remote.item.requests.ItemRequest
import app.auth.AnimationCallbacks
import app.auth.BottomNavDialog
import app.auth.addBottomMargin
import app.auth.loadImageWithFallback
import views.addMargins
import app.extensions.onClick
import config.AppConfig

class DonationActivity : BaseActivity(), PaymentListener, ThirdPartyListener, Listener, VenmoListener {

    private val viewModel: DonationViewModel by viewModels()

    /**
     * Enabled from creation. When this screen is alone in its task, back opens the bottom
     * navigation at the discover destination with the stack cleared instead of just finishing. The
     * slide-out transition applies in both branches.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isTaskRoot) {
                val bottomNavDialog = BottomNavDialog(this@DonationActivity)
                bottomNavDialog.setDestination(BottomNavDialog.Destination.DISCOVER)
                bottomNavDialog.clearStack = true
                bottomNavDialog.start()
            } else {
                finish()
            }
            overridePendingTransition(R.anim.slide_in_from_left_to_right,R.anim.slide_out_from_left_to_right)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.donation_view)

        onBackPressedDispatcher.addCallback(backPressCallback)

        // A "donation" extra takes priority over "itemId". With neither extra, the screen shows an
        // error and closes before anything reads the donation.
        if (intent.hasExtra("donation")) {
            viewModel.donation = intent.getParcelableExtra<Parcelable>("donation")!! as Item
        } else if (intent.hasExtra("itemId")) {
            val model = viewModel
            val itemId = intent.getStringExtra("itemId")!!
            try {
                // runBlocking makes onCreate wait until the IO fetch returns, so the donation is
                // assigned before the view binding below reads it.
                model.donation = runBlocking(Dispatchers.IO) {
                    model.apiService.fetchItem(itemId, ItemRequest().setUserId(model.userRepository.getUser().userId))
                }
            } catch (e: Exception) {
                // a failed lookup leaves the donation unset, so the screen closes
                Toast.makeText(this, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                finishAfterTransition()
                return
            }
        } else {
            Toast.makeText(this, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
            finishAfterTransition()
            return
        }

        val resumePaymentFlow = intent.getBooleanExtra("resumePaymentFlow", false)

        ibBack.onClick {
            onBackPressedDispatcher.onBackPressed()
        }
        btnPositive.onClick {
            EmbeddedCheckoutFragment.CheckoutFactory.newFillerInstance(
                viewModel.donation, "donation", CHECKOUT_URI, null
            ).show(supportFragmentManager, "CHECKOUT")
        }
        // The saved-state check limits this to a fresh creation. After recreation the fragment
        // manager restores the existing payment fragment, and showing it again would add a second
        // one.
        if (resumePaymentFlow && savedInstanceState == null) {
            val resumePaymentData = AppConfig.getResumePayment()
            EmbeddedPaymentFragment.Factory.newInstance(
                resumePaymentData.selectedPaymentMethods,
                resumePaymentData.returnUrl,
                resumePaymentData.isDonation,
                resumePaymentData.itemId,
                resumePaymentData.hasBeenRedirected,
                ""
            ).show(supportFragmentManager, "EmbeddedPaymentFragment" )
        }
        // The store name and description are force-unwrapped, so a donation missing either one
        // throws here.
        loadImageWithFallback(viewModel.donation.information.logoPicture.currentUrl.orEmpty(), donationLogo)
        donationTitle.text = viewModel.donation.store.storeNameAndBranch!!
        localDescription.text = viewModel.donation.information.description!!

        // Waits for the first layout pass so bottomNav has a measured height. The listener removes
        // itself so the slide runs only once. For example, a height of 100 px starts the bar 150
        // px below its place and moves it to 0 over 500 ms, after a 500 ms delay.
        bottomNav.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                bottomNav.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val slideAnimation = TranslateAnimation(
                    0f, 0f,  // X-axis values
                    (bottomNav.height * 1.5).toFloat(), 0f // Y-axis values
                )
                slideAnimation.duration = 500
                val animationCallbacks = AnimationCallbacks(onAnimationStart = {
                    bottomNavLayout.visibility = View.VISIBLE
                },
                    onAnimationEnd = { bottomNavShadow.visibility = View.VISIBLE })
                slideAnimation.setAnimationListener(animationCallbacks)

                Handler().postDelayed({
                    bottomNav.startAnimation(slideAnimation)
                }, 500)
            }
        })

        val events = marginEmitter
        // Pushes the top margin onto the back button container and the title end, and the bottom
        // margin onto the positive button. The observer is passed to addDisposable after
        // subscribing.
        val marginObserver = ObserverWrapper<Margins> { margins ->
            ibBackContainer.addMargins(top = margins.top)
            titleEnd.addMargins(top = margins.top)
            btnPositive.addBottomMargin(margins.bottom)
        }
        events.subscribe(marginObserver)
        addDisposable(marginObserver)
        AnalyticsManager.instance.logEvent(AnalyticsEvent.SCREEN_DONATION)
    }

    override fun onDestroy() {
        // Detaches the back callback before the base class tears down.
        backPressCallback.remove()
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Redirect intents that come back to this activity go to the payment fragment's redirect
        // component. A null intent or a missing fragment is ignored.
        intent?.let {
            val paymentFragment = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedPaymentFragment?
            paymentFragment?.redirectComponent?.handleIntent(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 1245 reach the payment fragment's drop-in handler. Other
        // results stop at the base class.
        if (requestCode == 1245) {
            val paymentComponentFragment = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedPaymentFragment?
            paymentComponentFragment?.handleDropInResult(resultCode, data)
        }
    }

    /**
     * On success the nonce goes to the same handler that onVenmoFailure feeds with an error.
     */
    override fun onVenmoSuccess(venmoAccountNonce: VenmoAccountNonce) {
        val paymentComponentFragment = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedPaymentFragment?
        paymentComponentFragment?.handleVenmoResult(venmoAccountNonce)
    }

    public override fun dismissPaymentFragment() {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedPaymentFragment?)?.dismiss()
    }

    /**
     * Finishes the screen half a second after the cancel callback. The string argument is not
     * used.
     */
    override fun onCancelOrder(s: String) {
        Handler().postDelayed({ finish() }, 500)
    }

    override fun onVenmoFailure(error: Exception) {
        val paymentComponentFragment = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedPaymentFragment?
        paymentComponentFragment?.handleVenmoResult(error = error)
    }

    /**
     * Starts checkout without a provider for the given item and type.
     */
    override fun startCheckoutWithCard(item: Item, type: String) {
        EmbeddedCheckoutFragment.CheckoutFactory.newNoProviderInstance(
            item, type, CHECKOUT_URI
        ).show(supportFragmentManager, "CHECKOUT")
    }

    /**
     * Starts a cancel-variant checkout and passes along whether the user aborted.
     */
    override fun startCheckoutWithRedirect(item: Item, type: String, userAborted: Boolean) {
        EmbeddedCheckoutFragment.CheckoutFactory.newCancelInstance(
            item, type, CHECKOUT_URI, userAborted
        ).show(supportFragmentManager, "CHECKOUT")
    }

    /**
     * Shows the user-aborted checkout variant for the given item.
     */
    override fun startCheckoutWithDropIn(item: Item, type: String) {
        EmbeddedCheckoutFragment.CheckoutFactory.newUserAbortedInstance(
            item, type, CHECKOUT_URI
        ).show(supportFragmentManager, "CHECKOUT")
    }

    companion object {
        /**
         * Return URI shared by every checkout fragment that this screen opens.
         */
        private const val CHECKOUT_URI = "adyencheckout://com.app.tgtg.donation"
    }
}

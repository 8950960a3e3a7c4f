/*
 * Runs one of several UI actions when the consumer is called, chosen by an integer kind fixed at
 * construction, and casts the target to the type that kind expects. Each branch works directly on
 * that target's views, view model or launchers. The branches hide a banner, reveal an order
 * confirmation and schedule a follow-up task, ask for notification access, fade in a rating help
 * panel, go back, confirm a server switch, pick a payment button, or forward text to a lambda.
 * Only kind 7 and the fallback read the accepted value. A target of the wrong type for its kind
 * fails at the cast with ClassCastException.
 */
package app.main.handlers

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.widget.ImageView
import android.widget.LinearLayout
import analytics.AnalyticsEvent
import app.discover.AnimationConstants
import app.discover.ContactUsClickListener
import app.solletia.OpenNotificationSettings
import app.orderview.OrderActivitySheetTask
import app.orderview.OrderCloseListener
import app.orderview.OrderLayoutListener
import app.ui.ApplyServerAction
import app.ui.ConfirmPopupBuilder
import app.ui.OrderOverviewClickHandler
import app.ui.OrderOverviewClickListener
import app.ui.OrderOverviewFragment
import app.ui.PopupDismisser
import app.ui.ServerSelectionPopup
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.OrderRedeemer
import com.app.tgtg.activities.postpurchase.notification.SolleTiaActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.unlock.UnlockHiddenStoreActivity
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.payment.PaymentType
import app.remote.api.ApiClientProvider
import id.ViewExtensions
import kotlin.Pair

/**
 * kind picks the branch in accept and target must match the type that branch casts to; both are
 * fixed, so one instance always performs the same action.
 */
class ActionConsumer(
    val kind: Int,
    val target: Any?,
) : androidx.core.util.Consumer<Any?> {
    /**
     * value matters only for kind 7, where it must be a non-null Boolean, and for the fallback,
     * where it must be an Editable or null.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                // 8 is View.GONE, so the popup also stops taking layout space, not just becomes
                // invisible.
                activity.binding.alertBannerPopup.root.visibility = 8
            }

            1 -> {
                val orderActivity = target as OrderActivity

                val tvOrderSummary =
                    orderActivity.findCachedViewById(R.id.imClose) as ImageView
                ViewExtensions.setOnClick(tvOrderSummary, OrderCloseListener(orderActivity))
                (orderActivity.findCachedViewById(R.id.orderRedeemer) as OrderRedeemer).visibility =
                    8
                // The layout is set to alpha 0 before being made visible, so the 250 ms fade to
                // full opacity starts from transparent instead of flashing in.
                val collectionConfirmedLayout =
                    orderActivity.findCachedViewById(R.id.collectionConfirmedLayout) as LinearLayout
                collectionConfirmedLayout.alpha = 0.0f
                collectionConfirmedLayout.visibility = 0
                collectionConfirmedLayout.animate().alpha(1.0f).setDuration(250.toLong()).start()
                // The listener is registered after the visibility change, so it sees the layout
                // pass that change triggers.
                collectionConfirmedLayout.viewTreeObserver.addOnGlobalLayoutListener(
                    OrderLayoutListener(
                        collectionConfirmedLayout,
                        orderActivity,
                        collectionConfirmedLayout
                    )
                )
                // Posts OrderActivitySheetTask with mode 1 to the main thread 180000 ms later,
                // which is 3 minutes after the confirmation appears.
                Handler(Looper.getMainLooper()).postDelayed(
                    OrderActivitySheetTask(orderActivity, 1),
                    180000.toLong()
                )
            }

            // Delegates to the fragment's presenter, and a null presenter makes this branch do
            // nothing.
            2 -> {
                (target as app.postpurchase.email.EmailPromptFragment).presenter?.showDestinations()
            }

            3 -> {
                val explanationActivity = target as SolleTiaActivity

                // From API 33 onward, posting notifications needs the runtime POST_NOTIFICATIONS
                // permission, so the system request is launched. Older versions have no such
                // permission and get a popup whose positive button opens notification settings
                // instead.
                if (Build.VERSION.SDK_INT >= 33) {
                    explanationActivity.requestPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                } else {
                    ConfirmPopupBuilder(explanationActivity).apply {
                        setTitle(R.string.order_card_push_alert_title)
                        setDescription(R.string.order_card_push_alert_description)
                        setPositiveText(R.string.order_card_push_alert_positive_btn)
                        setPositiveAction(OpenNotificationSettings(explanationActivity))
                        setNegativeText(R.string.order_card_push_alert_negative_btn)
                        // Keeps the negative button label in its resource casing instead of
                        // upper-casing it.
                        negativeAllCaps = false
                        show()
                    }
                }
            }

            4 -> {
                val popupBuilder = target as AnimationConstants

                val firstButtonView =
                    popupBuilder.binding.distanceText
                // The help text starts visible at alpha 0 so it fades in over 500 ms together with
                // the animated views, the root layout and the first button.
                firstButtonView.alpha = 0.0f
                firstButtonView.visibility = 0
                firstButtonView.text =
                    firstButtonView.context
                        .getText(R.string.order_rating_overall_helptext_post_low_rating)
                // ViewPropertyAnimator starts pending animations by itself on the next frame, so
                // these run without a start() call.
                firstButtonView.animate().alpha(1.0f).setDuration(500.toLong())
                for (viewItem in popupBuilder.animatedViews) {
                    viewItem.animate().alpha(1.0f).setDuration(500.toLong())
                }
                popupBuilder.binding.rootLayout.animate().alpha(1.0f).setDuration(500.toLong())
                popupBuilder.binding.firstButton
                    .also { ivClose ->
                        ivClose.alpha = 0.0f
                        ivClose.visibility = 0
                        ViewExtensions.setOnClick(ivClose, ContactUsClickListener(ivClose, popupBuilder))
                        ivClose.animate().alpha(1.0f).setDuration(500.toLong())
                    }
            }

            5 -> {
                val unlockStoreActivity = target as UnlockHiddenStoreActivity

                // Going through the dispatcher lets any registered back callbacks run before the
                // default back behavior.
                unlockStoreActivity.onBackPressedDispatcher.onBackPressed()
            }

            6 -> {
                val serverSelectionPopup = target as ServerSelectionPopup
                val builder = StringBuilder("You are changing from ")

                // A missing current server is replaced by a default Server() and stored on
                // ApiClientProvider, so currentServer is non-null afterwards and the following !!
                // relies on that.
                if (ApiClientProvider.currentServer == null) {
                    ApiClientProvider.currentServer = Server()
                }
                val f2 = ApiClientProvider.currentServer
                builder.append(f2!!.name)
                builder.append(" to ")
                val servers = serverSelectionPopup.servers
                val server = if (servers != null) {
                    // The checked radio button's id is used directly as the lookup key into
                    // servers, so the button ids must match how servers is indexed.
                    servers[serverSelectionPopup.serverGroup!!.checkedRadioButtonId]
                } else {
                    null
                }
                // For example, switching from a server named A to one named B gives "You are
                // changing from A to B". If servers is null, the null name is appended as the text
                // null.
                val message =
                    builder.append(
                        server?.name
                    ).toString()
                ConfirmPopupBuilder(serverSelectionPopup.activity).apply {
                    title = "Are you sure ?"
                    description = message
                    setPositiveText(android.R.string.yes)
                    // Confirming hands the popup to ApplyServerAction, and declining dismisses it
                    // through PopupDismisser.
                    setPositiveAction(ApplyServerAction(serverSelectionPopup))
                    setNegativeText(android.R.string.no)
                    negativeAction = PopupDismisser(serverSelectionPopup)::invoke
                    show()
                }
            }

            7 -> {
                // value must be a non-null Boolean. True offers the Google Pay button, and false
                // falls back to a stored preferred method or the plain pay button.
                val overviewFragment = target as OrderOverviewFragment
                (value as Boolean).let { shouldHide ->
                    if (shouldHide) {
                        overviewFragment.setPaymentOtherVisible(true)
                        overviewFragment.setPaymentIconsVisible(false)

                        // Hide the button when Google Pay is available
                        overviewFragment.binding.btnBuy.visibility = 4
                        overviewFragment.binding.btnBuy.isClickable = false

                        // Show the "Google Pay option"
                        overviewFragment.binding.btnGooglePayBlack.root.visibility = 0
                        ViewExtensions.setOnClick(
                            overviewFragment.binding.btnGooglePayBlack.root,
                            OrderOverviewClickHandler(overviewFragment)
                        )

                        // Each of the three outcomes reports DEBUG_PAYMENTS_READY, told apart by
                        // its Type entry: Google_Pay, Preferred or Default.
                        overviewFragment.viewModel.trackEvent(
                            AnalyticsEvent.DEBUG_PAYMENTS_READY,
                            mapOf(Pair("Type", "Google_Pay"))
                        )
                    } else {
                        // Otherwise show the preferred payment method
                        val preferredPayment =
                            overviewFragment.viewModel.paymentMethods?.firstOrNull { it.isPreferred && it.paymentType != PaymentType.CREDITCARD }

                        // Credit cards are excluded when looking for the preferred method. A
                        // preferred method whose type is null changes no views and reports no
                        // event.
                        if (preferredPayment != null) {
                            val paymentType = preferredPayment.paymentType
                            if (paymentType != null) {
                                overviewFragment.viewModel.selectedPaymentMethod = preferredPayment
                                overviewFragment.binding.paymentIcons.showPaymentType(
                                    paymentType,
                                    OrderOverviewClickListener(overviewFragment)
                                )
                                // GONE here, unlike INVISIBLE in the other branch, so btnBuy takes
                                // no layout space while the preferred method is shown.
                                overviewFragment.binding.btnBuy.visibility = 8
                                overviewFragment.setPaymentOtherVisible(true)
                                overviewFragment.setPaymentIconsVisible(false)

                                overviewFragment.viewModel.trackEvent(
                                    AnalyticsEvent.DEBUG_PAYMENTS_READY,
                                    mapOf(
                                        Pair("Type", "Preferred"),
                                        Pair("Payment_Method", paymentType.name)
                                    )
                                )
                            }
                        } else {
                            // If no preferred option, just the "pay" button
                            overviewFragment.setPaymentIconsVisible(true)
                            overviewFragment.setPaymentOtherVisible(false)
                            val stringM =
                                overviewFragment.getString(R.string.mnu_checkout_overview_pay_btn)
                            // The default path shows the pay button with the checkout label from
                            // resources.
                            overviewFragment.showPayButton(stringM)

                            overviewFragment.viewModel.trackEvent(
                                AnalyticsEvent.DEBUG_PAYMENTS_READY,
                                mapOf(Pair("Type", "Default"))
                            )
                        }
                    }
                }
            }

            else -> {
                // Any other kind treats target as a function of a nullable Editable and passes the
                // value to it, so a value that is not an Editable fails the cast.
                @Suppress("UNCHECKED_CAST")
                (target as (Editable?) -> Unit)(value as Editable?)
            }
        }
    }
}

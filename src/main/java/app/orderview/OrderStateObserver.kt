/*
 * Rebuilds the order screen of the given OrderActivity each time a new order value is delivered
 * through a LiveData Observer, choosing the list of OrderSectionView sections for the order's
 * state. Every call hides the loader and records the new state on the activity. It then sets the
 * sections on the adapter held in activity.receiverHelper and finally attaches that adapter to the
 * order RecyclerView with a fresh vertical LinearLayoutManager. In the ACTIVE state it also slides
 * the bottom sheet in and shows the tooltip once, and it starts timers that live in activity
 * fields so that a later update can cancel them. A change from the previously stored state
 * triggers one-off work, such as scheduling a rating notification or setting an activity result,
 * and a null order or state closes the screen with an error toast.
 */
package app.orderview

import android.content.Intent
import android.graphics.Typeface
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.OrderRedeemer
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import analytics.AnalyticsEvent
import app.auth.AnimationCallbacks
import app.auth.AnimatorEndListener
import app.auth.TimeFormatter
import app.auth.dpToPx
import app.auth.isNetworkConnected
import app.auth.setOptionalTexts
import app.order.AppSettingsManager
import app.order.UserDataManager
import app.order.ui.OrderSectionView
import app.order.ui.OrderStatusView
import app.ui.ConfirmPopupBuilder
import config.AppConfig
import extensions.setClickListener
import app.main.handlers.storeNameAndBranch
import notification.RatingNotifier
import app.tasks.ParameterizedRunnable

/**
 * Holds no state of its own: everything it reads or changes lives on the activity, so one instance
 * can handle any number of updates.
 */
class OrderStateObserver(private val activity: OrderActivity) : Observer<Any?> {
    /**
     * Runs on every emission, including repeated emissions of the same state, so each branch must
     * tolerate running again over views and timers set up by an earlier call.
     */
    override fun onChanged(o: Any?) {
        // A non-null value that is not an Order throws ClassCastException here; null passes
        // through to the check below.
        val order = o as Order?
        activity.loaderHelper.hideLoading()

        // Without an order or a state the screen has nothing to show, so it reports a generic
        // error and closes with its exit transition.
        if (order == null || order.state == null) {
            Toast.makeText(
                activity,
                R.string.generic_err_undefined_error,
                Toast.LENGTH_LONG
            ).show()
            activity.finishAfterTransition()
        } else {
            // true when the order moved to another state while this screen was showing it
            val isRedeemedNowInFirstTime: Boolean
            // Example: the first emission finds orderState null and gives false; a later REDEEMED
            // emission while ACTIVE was stored gives true; a second REDEEMED emission gives false
            // again.
            isRedeemedNowInFirstTime = if (activity.orderState != null) {
                !(order.state == activity.orderState)
            } else {
                false
            }
            // Each branch below sets this adapter's sections, and the adapter is reattached to the
            // list at the end of the method.
            val adapter = activity.receiverHelper
            adapter.order = order

            // The order type is compared exactly with "MANUFACTURER", so any other value,
            // including null, counts as not a manufacturer order.
            activity.isManufacturerOrder = "MANUFACTURER" ==
                    order.orderType


            // Takes the enum constant's name and uppercases it with the device locale; the !! is
            // covered by the null check above.
            val orderState = order.state!!.name.uppercase(Locale.getDefault())
            activity.orderIdFromIntent = orderState
            // For a manufacturer order the bottom sheet store and item texts are left untouched;
            // otherwise order.quantity must be non-null or the !! throws.
            if (!activity.isManufacturerOrder) {
                setOptionalTexts(
                    activity,
                    activity.findCachedViewById(R.id.storeNameBottomSheet) as TextView,
                    order.storeNameAndBranch,
                    activity.findCachedViewById(R.id.tvBottomsheetItemName) as TextView,
                    order.itemName,
                    (order.quantity!!)
                )
            }
            // Must stay after the comparison that computes isRedeemedNowInFirstTime, since storing
            // first would make every update compare equal to itself.
            activity.orderState = order.state
            val whatsNext = activity.swiperLazy
            val sections = adapter.sections
            when (order.state) {

                // The ACTIVE branch sets up the collection flow: the section list, the sheet
                // slide-in, the hints, and the timers keyed to the pickup and redeem interval
                // starts.
                OrderState.ACTIVE -> {
                    // Reads the view model's current order rather than the emitted one, and a
                    // manufacturer order skips the sheet animation, the timers and the redeemer
                    // listener below.
                    val currentOrder = activity.viewModel.orderLiveData.value
                    if (currentOrder?.orderType == "MANUFACTURER") {
                        adapter.setSections(
                            arrayListOf<OrderSectionView>(activity.presenter, whatsNext.value)
                        )
                    } else {
                        val sectionList: ArrayList<OrderSectionView> = arrayListOf(
                            activity.presenter
                        )

                        // Charity orders get only the presenter section and lose the quantity
                        // label; other orders show the quantity through the order_status_quantity
                        // format string.
                        if (!activity.viewModel.isCharityOrder) {
                            sectionList.add(whatsNext.value)
                            val quantityLabel =
                                activity.findCachedViewById(R.id.tvBottomSheetQuantityLabel) as TextView
                            val quantityFormat = activity.getString(R.string.order_status_quantity)
                            quantityLabel.text = String.format(quantityFormat, order.quantity)
                        } else {
                            (activity.findCachedViewById(R.id.tvBottomSheetQuantityLabel) as TextView).visibility =
                                View.GONE
                        }
                        adapter.setSections(sectionList)
                        // Moves the sheet from its full current height below its place up to its
                        // laid-out position; fillAfter keeps it at the end position once the 500
                        // ms animation ends.
                        val sheetAnimation = TranslateAnimation(
                            0.0f, 0.0f, (activity.findCachedViewById(R.id.orderBottomSheet) as CoordinatorLayout)
                                .height.toFloat(), 0.0f
                        )
                        sheetAnimation.duration = 500
                        sheetAnimation.fillAfter = true
                        sheetAnimation.interpolator = DecelerateInterpolator()
                        sheetAnimation.setAnimationListener(
                            AnimationCallbacks(
                                BottomSheetShowListener(activity),
                                BottomSheetAnimationListener(activity)
                            )
                        )
                        // The prepared animation is handed to ParameterizedRunnable and run on the
                        // main thread 500 ms after this call, not immediately.
                        Handler(Looper.getMainLooper()).postDelayed(ParameterizedRunnable(activity, 3, sheetAnimation), 500L)
                        // A second delayed step, 1000 ms after this call, shows the tap or timer
                        // hint only when the activity reports it cannot swipe.
                        Handler(Looper.getMainLooper()).postDelayed({
                            activity.setTapOrTimerHintVisible(
                                !activity.canSwipe()
                            )
                        }, 1000L)
                        // The redeem value is already a remaining duration, while the pickup value
                        // is an absolute time that is turned into a duration below.
                        val redeemIntervalStartWithoutOffset: Long
                        val pickupIntervalStartWithoutOffset: Long
                        val curTimeWithoutOffset: Long
                        // The current time comes from TimeFormatter.now() when a network is
                        // connected and from the device clock otherwise, and the same source is
                        // used for both intervals.
                        if (isNetworkConnected(activity)) {
                            redeemIntervalStartWithoutOffset = TimeFormatter.parseToMillis(
                                order.redeemInterval!!.intervalStart
                            ) - TimeFormatter.now()
                            pickupIntervalStartWithoutOffset = TimeFormatter.parseToMillis(
                                order.pickupInterval!!.intervalStart
                            )
                            curTimeWithoutOffset = TimeFormatter.now()
                        } else {
                            redeemIntervalStartWithoutOffset = TimeFormatter.parseToMillis(
                                order.redeemInterval!!.intervalStart
                            ) - System.currentTimeMillis()
                            pickupIntervalStartWithoutOffset = TimeFormatter.parseToMillis(
                                order.pickupInterval!!.intervalStart
                            )
                            curTimeWithoutOffset = System.currentTimeMillis()
                        }
                        // Example: a pickup start at 12:00 seen at 11:30 gives 1,800,000 ms and
                        // the countdown path; seen at 12:05 it gives -300,000 ms and the
                        // tap-to-collect path.
                        val curPickupTimeWithoutOffset =
                            pickupIntervalStartWithoutOffset - curTimeWithoutOffset
                        activity.tapHintShown = curPickupTimeWithoutOffset <= 0
                        // The 92 dp peek height is converted to pixels for the sheet behavior.
                        activity.bottomsheetBehavior.peekHeight = 92.dpToPx()
                        // The tooltip appears at most once per AppConfig.prefix, because the flag
                        // is written as soon as the animation is scheduled, whether or not it
                        // finishes on screen.
                        if (!AppConfig.sharedPreferences
                                .getBoolean(AppConfig.prefix + "_orderViewTooltipSeen", false)
                        ) {
                            // Starts fully transparent and becomes visible, then after a 1500 ms
                            // start delay fades in while moving down 16 dp over 250 ms; the end
                            // listener then hides it again.
                            val tooltip = activity.binding.tapHint
                            tooltip.alpha = 0f
                            tooltip.visibility = View.VISIBLE
                            val tooltipAnimator = tooltip.animate()
                                .alpha(1f)
                                .yBy(16.dpToPx().toFloat())
                                .setDuration(250)
                            val tooltipEndListener = AnimatorEndListener()
                            tooltipEndListener.onEnd = {
                                activity.binding.tapHint.visibility = View.GONE
                            }
                            tooltipAnimator.setListener(tooltipEndListener).setStartDelay(1500)
                            AppConfig.sharedPreferences.edit().putBoolean(
                                AppConfig.prefix + "_orderViewTooltipSeen", true
                            ).apply()
                        }
                        // 75 minutes is 4,500,000 ms, so a pickup 80 minutes away inserts the
                        // viewLazy section at index 1, while one 60 minutes away does not.
                        if (curPickupTimeWithoutOffset > TimeUnit.MINUTES.toMillis(75)) {
                            sections.add(1, activity.viewLazy.value)
                            adapter.notifyItemInserted(2)
                        }
                        // Once the pickup start has passed, the collect button is armed and
                        // swiping is enabled.
                        if (activity.tapHintShown) {
                            activity.reminderCardShown = false
                            // When the pickup window changed, the actions are hidden, the document
                            // link is shown, and the info text is replaced with the
                            // prolonged-order help text.
                            activity.presenter.binding.actionsContainer.visibility =
                                if (!order.pickupWindowChanged) View.VISIBLE else View.GONE
                            activity.presenter.setDocumentLinkVisible(order.pickupWindowChanged)
                            if (order.pickupWindowChanged) {
                                val statusView = activity.presenter
                                statusView.binding.orderInfoText.text =
                                    statusView.context.getString(R.string.order_cancel_order_prolonged_help_text)
                            }
                            (activity.findCachedViewById(R.id.tapToCollectBtn) as Button).isEnabled = true
                            (activity.findCachedViewById(R.id.tapToCollectBtn) as Button)
                                .setClickListener { v ->
                                    v.isEnabled = false
                                    // The button disables itself on the first tap to block
                                    // repeats; the sheet collapses first, and 250 ms later the
                                    // redeemer becomes visible and fades to full opacity over 250
                                    // ms.
                                    activity.collapseSheet()
                                    Handler(Looper.getMainLooper()).postDelayed(
                                        {
                                            val redeemer =
                                                activity.findCachedViewById(R.id.orderRedeemer) as OrderRedeemer
                                            redeemer.visibility = View.VISIBLE
                                            redeemer.animate()
                                                .alpha(1f)
                                                .setDuration(250)
                                                .start()
                                        },
                                        250
                                    )
                                }
                            (activity.findCachedViewById(R.id.tapToCollectBtn) as Button).text =
                                activity.getString(R.string.order_bottom_sheet_collection_tap_to_collect)
                            activity.swipeActive = true
                        } else {
                            // Before pickup the document link and the actions container are
                            // complementary: while cancelUntil lies ahead the link shows and the
                            // actions hide, and after that the reverse.
                            activity.presenter.setDocumentLinkVisible(order.canCancel())
                            activity.presenter.binding.actionsContainer.visibility =
                                if (!order.canCancel()) View.VISIBLE else View.GONE
                            // Earlier timers are cancelled and cleared before new ones are made,
                            // otherwise repeated ACTIVE updates would leave several countdowns
                            // ticking at once.
                            activity.hintTimer?.cancel()
                            activity.refreshTimer?.cancel()
                            activity.hintTimer = null
                            activity.refreshTimer = null
                            // Runs for the time left until pickup, refreshing the hint texts once
                            // a second on the UI thread; when it ends it marks the tap hint as
                            // shown and collapses the sheet with a 5000 ms hide delay.
                            activity.hintTimer = object : CountDownTimer(
                                curPickupTimeWithoutOffset,
                                1000
                            ) {
                                override fun onTick(l: Long) {
                                    activity.runOnUiThread(activity::setTapAndTimeHintTexts)
                                }

                                override fun onFinish() {
                                    activity.tapHintShown = true
                                    activity.collapseSheetWithHideDelay(5000)
                                }
                            }.start()
                            // Counts down to the redeem interval start and has no per-second work;
                            // a start already past gives a non-positive duration, for which
                            // CountDownTimer finishes at once.
                            activity.refreshTimer = object : CountDownTimer(
                                redeemIntervalStartWithoutOffset, 1000
                            ) {
                                override fun onTick(l: Long) {}
                                override fun onFinish() {
                                    // When the collection time has changed, reaching the redeem
                                    // start leaves the hint and the sheet as they are.
                                    if (!order.hasCollectionTimeChanged) {
                                        activity.setTapOrTimerHintVisible(true)
                                        activity.tapHintShown = true
                                        activity.collapseSheet()
                                    }
                                }
                            }.start()
                            activity.swipeActive = false
                        }
                        // From the pickup start the collect button collects, or first asks who collects a
                        // charity order.
                        activity.tapToCollectTimer?.cancel()
                        // The pickup duration is passed as is, so it can be zero or negative when
                        // the pickup start has already passed; the previous timer is cancelled
                        // first so that only one runs.
                        activity.tapToCollectTimer = TapToCollectCountdownTimer(curPickupTimeWithoutOffset, activity, order).start()
                        // This runs after both branches above, so for charity orders it overrides
                        // their choices by always showing the link and hiding the info text and
                        // the actions.
                        if (activity.viewModel.isCharityOrder) {
                            val statusView = activity.presenter
                            statusView.setDocumentLinkVisible(true)
                            val statusBinding = statusView.binding
                            statusBinding.orderInfoText.visibility = View.GONE
                            statusBinding.actionsContainer.visibility = View.GONE
                        }
                        (activity.findCachedViewById(R.id.orderRedeemer) as OrderRedeemer).redeemListener =
                            OrderRedeemerCallback(activity)
                        
                    }
                }
                // The REDEEMED branch schedules a rating reminder only on the update that first
                // reports redemption, then switches the list to the post-redemption sections.
                OrderState.REDEEMED -> {

                    if (isRedeemedNowInFirstTime) {
                        // The notifier is shared through a static instance that is created lazily
                        // with this activity as its context, and later calls reuse that instance.
                        if (RatingNotifier.instance == null) {
                            RatingNotifier.instance = RatingNotifier(activity)
                        }
                        val notifier = RatingNotifier.instance!!
                        // A reminder needs both the user's push-notification preference and
                        // notifications enabled for the app at system level; if either is missing,
                        // nothing is scheduled.
                        if (UserDataManager.instance.userData().wantsPushNotifications) {
                            val context = notifier.context
                            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                                // Parsed with leniency in UTC, "00:90:00" rolls 90 minutes into
                                // one hour thirty and yields 5,400,000 ms from the epoch, which is
                                // used as a duration.
                                val format: DateFormat = SimpleDateFormat("HH:mm:ss")
                                format.timeZone = TimeZone.getTimeZone("UTC")
                                // delay after redemption before the rating reminder is shown
                                val ratingDelay = "00:" + 90.toString() + ":00"
                                if (ratingDelay.isNotEmpty()) {
                                    val settingsManager = AppSettingsManager.instance
                                    // These settings are "HH:mm" strings whose hour and minute are
                                    // read from characters 0 to 2 and 3 to 5, so "09:30" becomes 9
                                    // and 30.
                                    val purchaseRatingStart = settingsManager.getAppSettings().purchaseRatingStart
                                    val purhaseRatingEnd = settingsManager.getAppSettings().purhaseRatingEnd
                                    // A null setting, a short or non-numeric string, or a failed
                                    // parse all throw inside this try and skip the reminder.
                                    try {
                                        val now = Calendar.getInstance()
                                        // The window start and end are today's date at the
                                        // configured times, with seconds set to zero.
                                        val windowStart = now.clone() as Calendar
                                        windowStart.set(
                                            Calendar.HOUR_OF_DAY,
                                            purchaseRatingStart!!.substring(0, 2).toInt()
                                        )
                                        windowStart.set(Calendar.MINUTE, purchaseRatingStart.substring(3, 5).toInt())
                                        windowStart.set(Calendar.SECOND, 0)
                                        val windowStartTime = windowStart.time
                                        val windowEnd = now.clone() as Calendar
                                        windowEnd.set(
                                            Calendar.HOUR_OF_DAY,
                                            purhaseRatingEnd!!.substring(0, 2).toInt()
                                        )
                                        windowEnd.set(Calendar.MINUTE, purhaseRatingEnd.substring(3, 5).toInt())
                                        windowEnd.set(Calendar.SECOND, 0)
                                        val windowEndTime = windowEnd.time
                                        // The candidate reminder time is now plus 90 minutes, and
                                        // it is compared with today's window.
                                        val scheduled = now.clone() as Calendar
                                        val scheduledDate = Date()
                                        scheduledDate.time = System.currentTimeMillis() + format.parse(ratingDelay).time
                                        scheduled.time = scheduledDate
                                        val scheduledTime = scheduled.time
                                        val delayDate = Date()
                                        delayDate.time = format.parse(ratingDelay).time
                                        var triggerDelay = delayDate.time
                                        // outside the rating window: wait for the window start on the next day
                                        if (scheduledTime.before(windowStartTime) || scheduledTime.after(windowEndTime)) {
                                            val nextDay = windowStart.clone() as Calendar
                                            nextDay.add(Calendar.DATE, 1)
                                            triggerDelay = nextDay.time.time - System.currentTimeMillis()
                                        }
                                        val notificationDescription =
                                            context.getString(R.string.order_rating_notification_description)
                                        // The title includes the store name when there is one, and
                                        // uses the generic header otherwise.
                                        val notificationTitle: String = if (order.storeName != null) {
                                            String.format(
                                                context.getString(R.string.order_rating_notification_header_with_name),
                                                order.storeName
                                            )
                                        } else {
                                            context.getString(R.string.order_rating_notification_header_no_name)
                                        }
                                        // The delay is added to elapsed realtime, so the trigger
                                        // is measured from boot time rather than from the wall
                                        // clock.
                                        notifier.scheduleNotification(
                                            notifier.buildNotification(notificationTitle, notificationDescription, order),
                                            SystemClock.elapsedRealtime() + triggerDelay
                                        )
                                    } catch (e: Exception) {
                                        // the rating reminder is optional
                                    }
                                }
                            }
                        }
                    }
                    // Either flag sends the screen to activity.onCollectionChanged instead of the
                    // usual redeemed layout.
                    val hasCollectionTimeChanged = order.hasCollectionTimeChanged ||
                            order.hasCollectionStateChanged
                    val sectionList: ArrayList<OrderSectionView> = arrayListOf(
                        activity.presenter
                    )
                    // The helperLazy section is added only when the order can be rated.
                    if (order.canBeRated) sectionList.add(activity.helperLazy.value)
                    adapter.setSections(sectionList)

                    if (hasCollectionTimeChanged) {
                        activity.onCollectionChanged()
                    } else {
                        (activity.findCachedViewById(R.id.rvOrder) as RecyclerView).scrollToPosition(0)
                        // Fades the redeemer out over 250 ms and sets it to GONE only when the
                        // fade ends, then scrolls the list to the top and gives it 16 dp side
                        // padding.
                        val redeemerAnimator = (activity.findCachedViewById(R.id.orderRedeemer) as OrderRedeemer)
                            .animate()
                            .alpha(0f)
                            .setDuration(250)
                        val redeemerEndListener = AnimatorEndListener()
                        redeemerEndListener.onEnd = {
                            (activity.findCachedViewById(R.id.orderRedeemer) as OrderRedeemer).visibility =
                                View.GONE
                        }
                        redeemerAnimator.setListener(redeemerEndListener).start()

                        (activity.findCachedViewById(R.id.rvOrder) as RecyclerView).setPadding(16.dpToPx(), 0, 16.dpToPx(), 0)
                    }

                    // The result, code 130 with the order id and REDEEMED, is set only on the
                    // transition, so reopening an already redeemed order leaves the result
                    // unchanged.
                    if (isRedeemedNowInFirstTime) {
                        val data = Intent()
                        data.putExtra(
                            "orderId",
                            activity.viewModel.orderId
                        )
                        data.putExtra(
                            "orderState",
                            OrderState.REDEEMED
                        )
                        activity.setResult(130, data)
                    }
                    // Swiping is turned off for every redeemed order, whether or not it was just
                    // redeemed.
                    activity.swipeActive = false
                    val additionalOrderInformation = order.additionalOrderInformation
                    if (additionalOrderInformation != null) {
                        val pickupDocumentHasBeenGenerated =
                            additionalOrderInformation.pickupDocumentHasBeenGenerated
                        // The flag is a nullable Boolean, so both null and false skip the document
                        // lookup.
                        if (pickupDocumentHasBeenGenerated != null && pickupDocumentHasBeenGenerated) {
                            val model = activity.viewModel
                            val orderId = order.orderId
                            // The document URL is fetched without blocking the UI thread (the fetch
                            // runs on the IO dispatcher), within the screen's lifetime. If it returns
                            // null, the link stays as it was.
                            activity.lifecycleScope.launch {
                                val url = model.getCharityOrderDocumentUrl(orderId)
                                if (url != null) {
                                    // The URL goes to the first OrderStatusView in the section
                                    // list read before the branch; if there is none, the URL is
                                    // dropped.
                                    val statusView = sections.firstOrNull { it is OrderStatusView } as OrderStatusView?
                                    if (statusView != null) {
                                        statusView.setCharityPickupDocumentUrlAndShowLink(url)
                                    }
                                }
                            }
                        }
                    }
                }
                // The REFUNDED_OR_CANCELLED branch leaves only the presenter section, hides the
                // bottom sheet, and sets the result only on the transition.
                OrderState.REFUNDED_OR_CANCELLED -> {
                    val sectionList: ArrayList<OrderSectionView> = arrayListOf(
                        activity.presenter
                    )
                    adapter.setSections(sectionList)
                    if (isRedeemedNowInFirstTime) {
                        // On the transition the sheet slides down by 1.2 times its height over 500
                        // ms, and a separate 500 ms delay then sets it to GONE.
                        val sheetAnimation = TranslateAnimation(
                            0.0f,
                            0.0f,
                            0.0f,
                            ((activity.findCachedViewById(R.id.orderBottomSheet) as CoordinatorLayout).height * 1.2).toFloat()
                        )
                        // The animation starts from a post on the sheet view, so it runs on the
                        // sheet's message queue after the current pass.
                        sheetAnimation.duration = 500
                        sheetAnimation.fillAfter = true
                        (activity.findCachedViewById(R.id.orderBottomSheet) as CoordinatorLayout)
                            .post {
                                (activity.findCachedViewById(R.id.orderBottomSheet) as CoordinatorLayout)
                                    .startAnimation(sheetAnimation)
                            }
                        Handler(Looper.getMainLooper()).postDelayed({
                            (activity.findCachedViewById(R.id.orderBottomSheet) as CoordinatorLayout).visibility =
                                View.GONE
                        }, 500)
                        val data = Intent()
                        data.putExtra(
                            "orderId",
                            activity.viewModel.orderId
                        )
                        data.putExtra(
                            "orderState",
                            OrderState.REFUNDED_OR_CANCELLED
                        )
                        // The result is code 123 with the order id and REFUNDED_OR_CANCELLED;
                        // without the transition the sheet is hidden at once and no result is set.
                        activity.setResult(123, data)
                    } else {
                        (activity.findCachedViewById(R.id.orderBottomSheet) as CoordinatorLayout).visibility =
                            View.GONE
                    }
                    (activity.findCachedViewById(R.id.rvOrder) as RecyclerView).scrollToPosition(0)
                    (activity.findCachedViewById(R.id.rvOrder) as RecyclerView).setPadding(16.dpToPx(), 0, 16.dpToPx(), 0)
                }
                // The UNREDEEMED branch hides the sheet and, for non-charity orders, asks whether
                // the order was collected.
                OrderState.UNREDEEMED -> {

                    val sectionList: ArrayList<OrderSectionView> = arrayListOf(
                        activity.presenter
                    )

                    adapter.setSections(sectionList)

                    (activity.findCachedViewById(R.id.orderBottomSheet) as CoordinatorLayout)
                        .visibility = View.GONE
                    if (!activity.viewModel.isCharityOrder) {
                        val dialog = ConfirmPopupBuilder(activity)
                        dialog.setTitle(R.string.order_status_unredeemed_popup_title)
                        // The description is built as content text, a blank line, the store name
                        // and pickup time in bold, a blank line and the question; the span covers
                        // only the middle part.
                        val description = SpannableStringBuilder()
                        description.append(
                            activity.getString(
                                R.string.order_status_unredeemed_popup_content
                            ) + " \n\n"
                        )
                        val boldTimeStreak: StyleSpan = StyleSpan(Typeface.BOLD)
                        // Example: content text of 40 characters plus " \n\n" gives spanStart 43,
                        // and the bold span runs from 43 to the length after the store name and
                        // time are appended.
                        val spanStart: Int = description.length
                        description.append(order.storeName + "\n " + TimeFormatter.formatTime(
                            activity,
                            order.pickupInterval?.intervalStart
                        ))
                        description.setSpan(
                            boldTimeStreak, spanStart, description.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        description.append(
                            "\n\n" + activity.getString(
                                R.string.order_status_unredeemed_popup_question
                            )
                        )
                        dialog.description = SpannedString(description)
                        dialog.setPositiveText(R.string.order_status_unredeemed_popup_collected_positive)
                        // The two answers are handled by UnredeemedCollectedAction and
                        // UnredeemedNotCollectedAction, and the prompt being shown is logged to
                        // analytics.
                        dialog.setPositiveAction(UnredeemedCollectedAction(activity))
                        dialog.setNegativeText(R.string.order_status_unredeemed_popup_collected_negative)
                        dialog.negativeAction = UnredeemedNotCollectedAction(activity)
                        dialog.focusable = false
                        dialog.show()
                        activity.viewModel.analytics.logEvent(
                            AnalyticsEvent.SCREEN_UNREDEEMED_PROMPT
                        )
                    }
                }
                // The NOT_COLLECTED branch sets its result, code 131 with the order id and
                // NOT_COLLECTED, on every update in this state, not just on the transition.
                OrderState.NOT_COLLECTED ->
                {
                    adapter.setSections(
                        arrayListOf<OrderSectionView>(activity.presenter)
                    )
                    (activity.findCachedViewById(R.id.orderBottomSheet) as CoordinatorLayout).visibility =
                        View.GONE
                    val data = Intent()
                    data.putExtra("orderId", activity.viewModel.orderId)
                    data.putExtra(
                        "orderState",
                        OrderState.NOT_COLLECTED
                    )
                    activity.setResult(131, data)
                }

                // Shipped and delivered orders show the presenter and whatsNext sections and leave
                // the sheet as it is.
                OrderState.SHIPPED, OrderState.DELIVERED ->
                {
                    adapter.setSections(
                        arrayListOf<OrderSectionView>(activity.presenter, whatsNext.value)
                    )
                }
                else -> {}
            }
            // orderIdFromIntent holds the uppercased state name assigned earlier in this method,
            // and it is sent together with the swipe flag set by the branch above.
            if (activity.orderMissing) {
                activity.trackScreenView(activity.orderIdFromIntent, activity.swipeActive)
            }
            val binding = activity.binding
            // A new layout manager and a fresh assignment of the adapter happen on every update,
            // so the list shows the sections chosen above.
            val orderLayoutManager = LinearLayoutManager(activity)
            orderLayoutManager.orientation = RecyclerView.VERTICAL
            (activity.findCachedViewById(R.id.rvOrder) as RecyclerView).layoutManager = orderLayoutManager
            (activity.findCachedViewById(R.id.rvOrder) as RecyclerView).adapter = adapter
        }
    }

}

// An order can still be cancelled while its cancel deadline lies ahead.
private fun Order.canCancel(): Boolean = TimeFormatter.isInFuture(cancelUntil)

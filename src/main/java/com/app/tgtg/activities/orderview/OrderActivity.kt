/*
 * Shows one order and drives its collect flow from a bottom sheet. onCreate inflates the binding,
 * asks OrderViewModel to fetch the order and attaches the order and error observers; it finishes
 * with a toast when there is no order id. onStart registers a receiver for clock, timezone and
 * date changes, and onResume reloads the current order and logs a screen view. The sheet helpers,
 * the who-is-collecting popup, the cancel dialog, contact-us and NPS rating all read the order
 * from orderLiveData and share the flags and timers below with the observers and posted tasks.
 * binding and bottomsheetBehavior are set in onCreate, so nothing may touch them before it runs.
 */
package com.app.tgtg.activities.orderview

import analytics.AnalyticsEvent
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import app.location.picker.MultiTargetAnimatorListener
import app.checkout.payment.ResultDispatcher
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.model.remote.order.NpsRating
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.Rating
import com.google.android.material.bottomsheet.BottomSheetBehavior
import contact.Question
import databinding.OrderViewContainerBinding
import androidx.lifecycle.Observer as ObserverWrapper
import help.HelpTopicFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.nps.rating.NpsItem
import app.order.ui.CardFragment
import app.order.ui.NotificationReminderCard
import app.order.ui.OrderStatusView
import app.order.ui.WhatsNextView
import orderscreen.ErrorObserver
import orderscreen.ErrorTextWatcher
import app.orderview.FocusKeyboardListener
import orderscreen.OrderActivityBase
import app.orderview.OrderActivityPaddingTask
import app.orderview.OrderEvents
import app.orderview.OrderStateObserver
import app.orderview.OrderActivitySheetTask
import app.orderview.CollectionCountdownTimer
import app.auth.TimeFormatter
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import orderscreen.PositiveClickListener
import orderscreen.ReceiverHelper
import app.auth.AnimatorEndListener
import app.auth.dimBackground
import app.auth.dpToPx
import app.auth.finishActivity
import app.auth.isNetworkConnected
import app.auth.setStatusBarColor
import extensions.setClickListener
import app.ui.ConfirmPopupBuilder
import app.ui.LoadingPopup
import app.ui.MaxSizeLinearLayout
import app.main.handlers.orderTypeMappedToItemTypeForTracking

class OrderActivity : OrderActivityBase() {

    /**
     * Enabled from the start, so every back press ends through finishActivity. The toolbar arrow
     * is routed through the same dispatcher.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishActivity(this@OrderActivity)
        }
    }

    /**
     * Each helper view is built on first access, once the activity exists as a context, and then
     * reused.
     */
    private val presenterLazy = lazy { OrderStatusView(this) }
    val presenter: OrderStatusView
        get() = presenterLazy.value
    /**
     * A second name for the same instance as presenter; both read presenterLazy.
     */
    val statusView: OrderStatusView
        get() = presenter

    val swiperLazy = lazy { WhatsNextView(this) }
    val swiper: WhatsNextView
        get() = swiperLazy.value

    val helperLazy = lazy { CardFragment(this, this) }
    private val collectionTimeHelper: CardFragment
        get() = helperLazy.value

    val viewLazy = lazy { NotificationReminderCard(this) }
    val notificationReminderCard: NotificationReminderCard
        get() = viewLazy.value

    /**
     * ViewModelLazy gets the store, factory and extras through the three getter wrappers. They are
     * read on first access to viewModel, and the instance then lives in this activity's
     * ViewModelStore.
     */
    val viewModel: OrderViewModel by ViewModelLazy(
            OrderViewModel::class,
            ViewModelStoreGetter(this),
            DefaultViewModelFactoryGetter(this),
            CreationExtrasGetter(this)
    )

    private val loaderLazy = lazy { LoadingPopup(this) }
    /**
     * Reading this in onDestroy builds the popup if it was never shown before dismissing it.
     */
    val loaderHelper: LoadingPopup
        get() = loaderLazy.value

    val receiverHelper = ReceiverHelper()
    /**
     * Registered in onStart. It is unregistered in onDestroy only when the view model has an order
     * id.
     */
    private val timeChangeReceiver = TimeChangeReceiver()

    /**
     * Set in onCreate before any view is touched; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: OrderViewContainerBinding

    /**
     * While tapHintPending is true, the next touch fades the tap hint; tapHintShown turns true
     * only when that fade ends.
     */
    var tapHintPending = false
    var tapHintShown = false
    var hintTimer: CountDownTimer? = null
    var refreshTimer: CountDownTimer? = null
    // Counts down to the pickup start, when the collect button takes the collect (or who collects) action.
    var tapToCollectTimer: CountDownTimer? = null
    var sheetStartHeight = 0
    var sheetEndHeight = 0
    /**
     * Taken from orderBottomSheet in onCreate; collapseSheet reads its peekHeight.
     */
    lateinit var bottomsheetBehavior: BottomSheetBehavior<View>

    var reminderCardShown = false
    var swipeActive = false

    /**
     * Passed as the state to trackScreenView on each resume; null there only sets orderMissing.
     */
    var orderIdFromIntent: String? = null

    var orderState: OrderState? = null
    /**
     * An NPS answer not yet finished. onDestroy still sends its screen tracking, marked as not
     * interacted.
     */
    var pendingNpsItem: NpsItem? = null
    var ratingShown = false

    lateinit var helpDeskConstant: HelpTopicFactory

    /**
     * Set by trackScreenView: true when it was called with a null state, false after a logged
     * view.
     */
    var orderMissing = false

    // Set from each loaded order: manufacturer orders show no store name or item in the sheet.
    var isManufacturerOrder = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setStatusBarColor(this, R.color.beige_10)

        binding = OrderViewContainerBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Registering the callback makes both the system back and the toolbar arrow end in
        // finishActivity.
        onBackPressedDispatcher.addCallback(backPressedCallback)

        binding.toolbar.tvToolbarTitle.setText(getString(R.string.order_toolbar_title))

        binding.toolbar.ivToolbarBack.setClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // The `!!` requires the layout to contain orderBottomSheet; without it onCreate throws.
        bottomsheetBehavior =
            BottomSheetBehavior.from<View>(findViewById<CoordinatorLayout>(R.id.orderBottomSheet)!!)

        // With no order id the screen shows a toast, finishes and returns early. No observers are
        // attached, and orderChangeListener is never added.
        viewModel.orderId?.let {
            viewModel.fetchOrder(it)
        } ?: run {
            Toast.makeText(this, R.string.error_no_order, Toast.LENGTH_LONG).show()
            finishAfterTransition()
            return
        }

        // Observers are attached after fetchOrder starts; LiveData still delivers the latest value
        // once the activity is active, so an early result is not lost.
        with(viewModel) {
            orderLiveData.observe(this@OrderActivity, OrderStateObserver(this@OrderActivity))
            errorLiveData.observe(this@OrderActivity, ObserverWrapper(ErrorObserver(this@OrderActivity)))
        }

        setupObservers()
    }

    override fun onStart() {
        super.onStart()
        // Any of the three actions lets the view model recompute time-based state; the intent's
        // contents are not read.
        val timeIntentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
            addAction(Intent.ACTION_DATE_CHANGED)
        }
        // Registered on every start.
        registerReceiver(timeChangeReceiver, timeIntentFilter)
    }

    override fun onResume() {
        super.onResume()

        // While the reminder card shows, the notification setting is read again on each resume,
        // since it may have changed in system settings in the meantime.
        if (reminderCardShown) {
            notificationReminderCard.setupView(NotificationManagerCompat.from(this).areNotificationsEnabled())
        }

        // Only an order that has already loaded is refreshed; before the first load finishes,
        // resume only tracks the screen.
        val order = viewModel.orderLiveData.value
        if (order != null) {
            viewModel.viewModelScope.launch {
                viewModel.refreshOrder(order)
            }
        }

        trackScreenView(orderIdFromIntent, swipeActive)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1000 is the one openContactUs uses. When contact-us returns result 1002,
        // this screen passes the same result to its caller and closes through the back dispatcher.
        if (requestCode == 1000 && resultCode == 1002) {
            setResult(1002)
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors onCreate's early return: with no order id, the observers and the order listener
        // were never set up.
        if (viewModel.orderId != null) {
            unregisterReceiver(timeChangeReceiver)
        }
        // An NPS answer left unfinished is reported with hasInteracted false, which logs only the
        // survey screen event.
        pendingNpsItem?.let {
            sendNpsTracking(it, false)
        }
        backPressedCallback.remove()
        // Removed so the shared listener list no longer calls into this destroyed activity.
        OrderEvents.orderChangeListeners.remove(orderChangeListener)
        loaderHelper.dismiss()
    }

    // A screen that changes an order (rating, cancelling) reports its id through OrderEvents; when
    // it is this screen's order, the order is loaded again.
    private val orderChangeListener: (String) -> Unit = { changedId ->
        if (changedId == viewModel.orderId) viewModel.fetchOrder(changedId)
    }

    private fun setupObservers() {
        // Added once per onCreate that found an order id; removed in onDestroy.
        OrderEvents.orderChangeListeners.add(orderChangeListener)
    }

    /**
     * A null state marks the order as missing and logs nothing. Otherwise a SCREEN_ORDER event is
     * logged with the state, swipe flag, current notification permission and order id.
     * Manufacturers_Item is always false here. Item_Type is null if no order has loaded yet, as on
     * a resume before the first fetch returns.
     */
    fun trackScreenView(state: String?, isSwipeActive: Boolean) {
        if (state == null) {
            orderMissing = true
            return
        }
        val map = hashMapOf(
            "State" to state,
            "Swipe_Active" to isSwipeActive,
            "Notification_Enabled" to NotificationManagerCompat.from(this).areNotificationsEnabled(),
            "Order_Id" to viewModel.orderId,
            "Manufacturers_Item" to false,
            "Item_Type" to viewModel.orderLiveData.value?.orderTypeMappedToItemTypeForTracking()
        )
        viewModel.analytics.logNpsTracking(AnalyticsEvent.SCREEN_ORDER, map)
        orderMissing = false
    }

    fun animateSheetHeight(from: Int, to: Int) {
        // Animates an int from `from` to `to` over 250 ms. MultiTargetAnimatorListener receives
        // every frame with target 1 and this activity.
        ValueAnimator.ofInt(from, to).apply {
            addUpdateListener(MultiTargetAnimatorListener(1, this@OrderActivity))
            duration = 250
            start()
        }
    }

    // The swipe to collect is already showing (the collect button was tapped), so the collect
    // button and its countdown stay hidden.
    fun canSwipe(): Boolean = findCachedViewById(R.id.orderRedeemer)?.visibility == View.VISIBLE

    // Shows or hides the tap-to-collect / countdown area of the bottom sheet.
    fun setTapOrTimerHintVisible(visible: Boolean) {
        findCachedViewById(R.id.tapToCollectView)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // Rewrites the collect button: the countdown to the pickup start, or "tap to collect" once it
    // has started.
    fun setTapAndTimeHintTexts() {
        // Nothing happens until an order has loaded.
        val order = viewModel.orderLiveData.value ?: return
        // Milliseconds from now to the pickup start. For example, a start 30 minutes away gives
        // 1,800,000 and takes the countdown branch; a start already passed gives zero or less, and
        // the button reads tap to collect.
        val untilPickup = TimeFormatter.parseToMillis(order.pickupInterval?.intervalStart) - TimeFormatter.now()
        if (untilPickup > 0) {
            // The timer is built only to call onTick once, so the countdown text is written right
            // away; it is not started here.
            CollectionCountdownTimer(untilPickup, this).onTick(untilPickup)
        } else {
            (findCachedViewById(R.id.tapToCollectBtn) as Button).text =
                getString(R.string.order_bottom_sheet_collection_tap_to_collect)
        }
    }

    // Collapses the sheet after the given delay in ms.
    fun collapseSheetWithHideDelay(delay: Long) {
        // Posts OrderActivitySheetTask with target 1 on the main looper, so it runs on the UI
        // thread after `delay` ms.
        Handler(Looper.getMainLooper()).postDelayed(OrderActivitySheetTask(this, 1), delay)
    }

    // A redeemed order whose pickup time or state changed since it was stored: the redeemer is
    // taken away at once and the order is shown from the top.
    fun onCollectionChanged() {
        findCachedViewById(R.id.orderRedeemer)?.visibility = View.GONE
        // The cast throws if rvOrder is missing from the layout.
        val list = findCachedViewById(R.id.rvOrder) as RecyclerView
        list.scrollToPosition(0)
        // Resets the list to 16 dp left and right padding, with no top or bottom padding.
        list.setPadding(16.dpToPx(), 0, 16.dpToPx(), 0)
    }

    fun collapseSheet() {
        // The sheet shrinks from its peek height to 0 in 250 ms. The padding task is posted 500 ms
        // later, so it runs after the animation has finished.
        animateSheetHeight(bottomsheetBehavior.peekHeight, 0)
        Handler(Looper.getMainLooper()).postDelayed(OrderActivityPaddingTask(this, 1), 500)
    }

    // Fades out the tap hint on the first touch after it was shown.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The flag is cleared first, so only one touch starts the fade; the touch is still passed
        // on below, not consumed.
        if (tapHintPending) {
            tapHintPending = false
            binding.tapHint.animate()
                    .alpha(0F)
                    .yBy(-16.dpToPx().toFloat())
                    .setDuration(250)
                    .setListener(
                            AnimatorEndListener().apply {
                                onEnd = {
                                    tapHintShown = true
                                }
                            }
                    )
        }
        return super.dispatchTouchEvent(ev)
    }

    companion object {

        /**
         * Sizes a popup to the screen minus 32 dp in each direction: the width is fixed and the
         * height caps the content through maxSize.
         */
        fun showWhoIsCollectingPopup(activity: OrderActivity) {
            val displayMetrics = Point()

            activity.windowManager.defaultDisplay.getSize(displayMetrics)
            val width = displayMetrics.x - 32.dpToPx()
            val height = displayMetrics.y - 32.dpToPx()

            val popupContentView = MaxSizeLinearLayout(activity).apply {
                View.inflate(context, R.layout.who_is_collecting_order_popup, this)
                maxSize = height
            }
            // create the popup window
            val popupWindow = PopupWindow(popupContentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popupWindow.animationStyle = R.anim.fade_in_duration_500
            // The popup is created focusable so the name field can take keyboard input, and is
            // shown centred over the content root.
            popupWindow.showAtLocation(activity.findViewById<View>(android.R.id.content), Gravity.CENTER, 0, 0)

            // These `!!` lookups require all three ids in who_is_collecting_order_popup.
            val etName = popupContentView.findViewById<EditText>(R.id.etName)!!
            val tvError = popupContentView.findViewById<View>(R.id.tvError)!!
            val btnPositive = popupContentView.findViewById<View>(R.id.btnPositive)!!
            etName.isFocusable = true

            // The field is prefilled with the user's stored name; an empty name shows the name
            // hint instead.
            if (activity.viewModel.userRepository.getUser().name.isEmpty()) {
                etName.setHint(R.string.profile_menu_item_name)
            } else {
                etName.setText(activity.viewModel.userRepository.getUser().name)
            }
            etName.setOnFocusChangeListener(FocusKeyboardListener(activity, etName))

            // Typing in the field goes to ErrorTextWatcher, which was given the error view.
            etName.addTextChangedListener(ErrorTextWatcher(tvError))

            with(btnPositive) {
                // The confirm button's listener receives the field, error view, activity and popup
                // window.
                setClickListener(PositiveClickListener(etName, tvError, activity, popupWindow))
            }

            popupWindow.dimBackground()
        }

        const val DEFAULT_REQUEST_CODE = 0
        fun onCollectClicked(activity: OrderActivity) {
            // The collection event is logged before the button fades.
            activity.viewModel.analytics.logEvent(AnalyticsEvent.ACTION_COLLECTION_ACTIVATED)

            // The `!!` requires a loaded order; calling this before the first load throws.
            val orderId = activity.viewModel.orderLiveData.value!!.orderId

            // The collect area fades out over 250 ms. Only when the fade ends does
            // ResultDispatcher run with the activity, 1 and the order id.
            activity.findViewById<LinearLayout>(R.id.tapToCollectView)!!.animate()
                .alpha(0F)
                .setDuration(250)
                .setListener(AnimatorEndListener().apply {
                    endAction = ResultDispatcher(
                        activity, 1, orderId
                    )
                })
                .start()
        }
    }

    fun openContactUs() {
        // Without a loaded order nothing opens.
        viewModel.orderLiveData.value?.let {
            val request = Question(it)
            // Request code 1000 is matched in onActivityResult, which closes this screen when
            // contact-us returns 1002.
            startActivityForResult(Intent(this, ContactUsActivity::class.java).apply {
                putExtra("entryData", request)
            }, 1000)
            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }
    }

    fun showCancelDialog() {
        // When offline, only a toast shows and no dialog opens.
        if (!isNetworkConnected(this)) {
            Toast.makeText(this, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, Toast.LENGTH_LONG).show()
            return
        }
        ConfirmPopupBuilder(this).apply {
            setTitle(R.string.cancel_order_popup_title)
            setPositiveText(R.string.cancel_order_popup_positive_btn)
            positiveIconRes = R.drawable.button_primary_warning_bg_states
            setPositiveAction {
                // The loader is shown over the container before the cancel request starts.
                loaderHelper.showAtAnchor(binding.container)
                // The order is read when the button is pressed, not when the dialog opened, so the
                // latest loaded order is cancelled.
                val order = viewModel.orderLiveData.value
                if (order != null) {
                    viewModel.viewModelScope.launch {
                        viewModel.cancelOrder(order)
                    }
                }
            }
            setNegativeText(R.string.cancel_order_popup_negative_btn)
        }.show()
    }

    fun onNpsRated(npsItem: NpsItem, isDone: Boolean) {
        // Each call stores the item, so an unfinished answer stays pending for onDestroy.
        pendingNpsItem = npsItem
        if (isDone) {
            val orderId = npsItem.orderId
            // Builds a rating with three fixed Rating(5) values, two nulls, and an NpsRating from
            // the item's rating and feedback.
            val ratingItem = OrderRatingItem(Rating(5), Rating(5), Rating(5), null, null, NpsRating(npsItem.rating, npsItem.feedback))
            // Submitted on the IO dispatcher. The pending item is cleared at once, so onDestroy
            // will not track it again.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.submitRating(orderId, ratingItem)
            }
            pendingNpsItem = null
            sendNpsTracking(npsItem, true)
        }
    }

    fun sendNpsTracking(npsItem: NpsItem, hasInteracted: Boolean) {
        // With hasInteracted true, ACTION_CLOSE_NPS is logged before SCREEN_NPS_SURVEY; with
        // false, only the screen event is sent. Both use the same source, step and order id.
        if (hasInteracted) {
            viewModel.analytics.logNpsTracking(
                AnalyticsEvent.ACTION_CLOSE_NPS,
                mapOf(
                    "Source" to "Order_Overview",
                    "Step" to npsItem.viewState.toString(),
                    "Order_Id" to npsItem.orderId
                )
            )
        }
        viewModel.analytics.logNpsTracking(
            AnalyticsEvent.SCREEN_NPS_SURVEY,
            mapOf(
                "Source" to "Order_Overview",
                "Step" to npsItem.viewState.toString(),
                "Order_Id" to npsItem.orderId
            )
        )
    }

    /**
     * An inner class, so it can reach this activity's view model; each broadcast launches
     * onTimeChanged in viewModelScope.
     */
    inner class TimeChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            viewModel.viewModelScope.launch {
                viewModel.onTimeChanged()
            }
        }
    }
}

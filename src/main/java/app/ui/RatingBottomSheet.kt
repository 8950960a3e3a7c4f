/*
 * Runs a multi-step order rating dialog: allSteps moves a RatingStep state machine forward on each
 * positive-button press, swapping texts, star click handlers and visible views. Height changes
 * follow one pattern: store the root's current height in startHeight, change visibility, then
 * register a one-shot global layout listener that sets targetHeight and calls animateHeight.
 * animateHeight tweens the behavior's peek height and then runs a follow-up action. Star taps go
 * through onStarClicked to selectStars, which writes the content or service score depending on
 * state. sendRating posts orderRating from the given scope and, on success, notifies the listener,
 * optionally tracks analytics and sets the activity result.
 */
package app.ui

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.auth.AnimatorEndListener
import app.auth.TokenUtil
import app.auth.dpToPx
import app.auth.hideViews
import app.auth.postErrorToMain
import app.auth.showViews
import app.databinding.OrderRatingBottomSheetBinding
import id.hasStatusCode
import extensions.isNotNullOrEmpty
import extensions.setOnClick
import app.model.RatingReason
import app.order.ui.CardFragment.RatingListener
import app.remote.api.ApiClientProvider
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * isCompleteFlow skips the content and service steps and opens on positive feedback; isRedeemed
 * picks result code 130 over 128; source is added to the tracked event unless null or empty.
 */
class RatingBottomSheet(
    val activity: Activity,
    val order: Order,
    val orderRating: OrderRatingItem,
    val scope: CoroutineScope,
    val listener: RatingListener,
    val isCompleteFlow: Boolean,
    val isRedeemed: Boolean = false,
    val source: String? = "Discover"
) : BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme) {

    /**
     * Picked low-score reasons; a content reason of CONTENT_NOT_FRESH makes the completion
     * callback ask for the best-before explainer.
     */
    var contentReason: RatingReason? = null
    /**
     * Picked service reason; sent as Service_Reason in the tracked event when set.
     */
    var serviceReason: RatingReason? = null
    /**
     * Root height in px, captured before views are hidden or shown; the layout listeners animate
     * from it, so it must be set before a listener is registered.
     */
    var startHeight = 0
    /**
     * Final peek height in px, written by a layout listener just before it calls animateHeight.
     */
    var targetHeight = 0

    /**
     * Shown by showReasons when the content score is below 4.
     */
    val contentReasons = arrayListOf(
        RatingReason.CONTENT_NOTHING_IN_PARTICULAR,
        RatingReason.CONTENT_NOT_ENOUGH_FOOD,
        RatingReason.CONTENT_NOT_ENOUGH_VARIETY,
        RatingReason.CONTENT_NOT_FRESH,
        RatingReason.CONTENT_BAD_TASTE,
        RatingReason.CONTENT_EXPECTED_SOMETHING_ELSE,
        RatingReason.CONTENT_OTHER_REASON
    )

    /**
     * Shown by showReasons when the service score is below 4.
     */
    val serviceReasons = arrayListOf(
        RatingReason.STOREEXPERIENCE_NOTHING_IN_PARTICULAR,
        RatingReason.STOREEXPERIENCE_UNTRAINED_STAFF,
        RatingReason.STOREEXPERIENCE_FELT_UNWELCOME,
        RatingReason.STOREEXPERIENCE_SWIPING_CONFUSION,
        RatingReason.STOREEXPERIENCE_LONG_WAIT,
        RatingReason.STOREEXPERIENCE_BAD_PACKING,
        RatingReason.STOREEXPERIENCE_OTHER_REASON
    )

    /**
     * Options on the complete flow's positive-feedback step; tapping one toggles its
     * feedbackReason in positiveFeedback.
     */
    val goodRatingReasons = arrayListOf(
        RatingReason.GOOD_RATING_REASON_GREAT_VALUE,
        RatingReason.GOOD_RATING_REASON_GREAT_AMOUNT,
        RatingReason.GOOD_RATING_REASON_DELICIOUS_FOOD,
        RatingReason.GOOD_RATING_REASON_FRIENDLY_STAFF,
        RatingReason.GOOD_RATING_REASON_GREAT_VARIETY,
        RatingReason.GOOD_RATING_REASON_QUICK_COLLECTION
    )

    /**
     * Extra px that ContentLayoutListener adds on top of the bag-contents views' heights.
     */
    val spacingPx = 32.dpToPx()
    /**
     * A property initializer, so it runs before init and binding.root is ready for setContentView.
     */
    val binding = OrderRatingBottomSheetBinding.inflate(layoutInflater)
    /**
     * allSteps reads this to pick a branch and sets the next step first; selectStars reads it to
     * decide which score a star tap writes.
     */
    var state = RatingStep.STEP_ZERO
    /**
     * Index order matters: selectStars deselects every star whose index is at or above the chosen
     * count, so index 0 must be the first star.
     */
    val starViews = arrayListOf(
        binding.starOne,
        binding.starTwo,
        binding.starThree,
        binding.starFour,
        binding.starFive
    )
    /**
     * feedbackReason strings picked on the positive-feedback step; sent as Positive_Feedback when
     * not empty.
     */
    val positiveFeedback: ArrayList<String> by lazy { ArrayList() }
    /**
     * The JVM getter is named ratingSheetBehavior instead of getBehavior; the value is assigned in
     * init once the content view has a parent.
     */
    @get:JvmName("ratingSheetBehavior")
    val behavior: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With both calls, a back press or an outside tap does nothing, so the sheet's own buttons
        // are the only way out.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    init {
        // Must run before BottomSheetBehavior.from below, which looks the behavior up on the
        // root's parent that setContentView provides.
        setContentView(binding.root)
        window?.attributes?.windowAnimations = R.style.DialogAnimation

        binding.run {
            // Default close reports failure without sending; the complete flow replaces this
            // handler with one that sends the rating.
            ivClose.setOnClick {
                listener.onSubmitStateChanged(success = false, promptForExplainer = false)
                dismiss()
            }

            btnPositive.setOnClick {
                allSteps()
            }

            // Sends with tracking and closes from whichever step is showing.
            btnNegative.setOnClick {
                sendRating(true)
                dismiss()
            }
        }

        behavior = BottomSheetBehavior.from(binding.root.parent as View)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Forces expansion on every state change, so dragging cannot collapse or hide the
                // sheet; its size is driven through peekHeight instead.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        AnalyticsManager.getInstance()
            .logEvent(AnalyticsEvent.SCREEN_RATING_ELABORATED)

        // Runs the STEP_ZERO branch at once, so the first screen is set up before the dialog
        // shows.
        allSteps()
    }

    /**
     * Each call handles one step. The normal flow goes ZERO, ONE, TWO, THREE, FOUR, FIVE, SEVEN;
     * the complete flow goes ZERO, SIX, SEVEN. Each branch sets the next state before doing its
     * work, so a repeated press moves on rather than redoing the step.
     */
    fun allSteps() {
        binding.run {
            val ivs = starViews
            val r = orderRating
            when (state) {
                RatingStep.STEP_ZERO -> {
                    // Complete flow: jump to STEP_SIX and show the positive-feedback list in place
                    // of the stars.
                    if (isCompleteFlow) {
                        state = RatingStep.STEP_SIX
                        startHeight = root.height
                        ivs.forEach { it.visibility = View.GONE }
                        val list = listOf(
                            scrollViewForList,
                            btnPositive,
                            bottomSpace,
                            ivClose
                        )
                        goodRatingReasons.forEach {
                            HappyRatingItemView(context).apply {
                                reason = it
                                reasonsList.addView(this)
                                // Each tap toggles membership, so a second tap on the same item
                                // removes its reason again.
                                setOnClickListener {
                                    if (positiveFeedback.contains(reason.feedbackReason)) {
                                        positiveFeedback.remove(reason.feedbackReason)
                                    } else {
                                        positiveFeedback.add(
                                            reason.feedbackReason
                                        )
                                    }
                                    isSelected = !isSelected
                                }
                            }
                        }

                        title.text = context.getString(R.string.order_rating_bottomsheet_positive_feedback_title)
                        bodyText.text = context.getString(R.string.order_rating_bottomsheet_positive_feedback_body_text)
                        btnPositive.text =
                            context.getString(R.string.order_rating_bottomsheet_btn_next)

                        btnPositive.setOnClick {
                            allSteps()
                        }

                        // Closing here still sends the rating, without tracking, instead of
                        // reporting failure.
                        ivClose.setOnClick {
                            sendRating(false)
                            dismiss()
                        }

                        // 540 dp target goes to HeightLayoutListener along with the views just
                        // shown.
                        val finalHeight = 540.dpToPx()
                        showViews(list)

                        root.viewTreeObserver.addOnGlobalLayoutListener(
                            HeightLayoutListener(
                                finalHeight, root, this@RatingBottomSheet, list
                            )
                        )
                    } else {
                        // Normal flow: intro screen with both buttons; the next press runs the
                        // STEP_ONE branch.
                        state = RatingStep.STEP_ONE
                        val list =
                            listOf(title, bodyText, btnPositive, btnNegative)
                        title.text =
                            context.getString(R.string.order_rating_bottomsheet_title_intro)
                        bodyText.text =
                            context.getString(R.string.order_rating_bottomsheet_description_intro)
                        list.fadeIn()
                        bottomSpace.visibility = View.GONE
                    }
                }

                RatingStep.STEP_ONE -> {
                    state = RatingStep.STEP_TWO
                    root.onLayout(ShowRatingContentAction(this@RatingBottomSheet))
                }

                RatingStep.STEP_TWO -> {
                    state = RatingStep.STEP_THREE
                    // Submits the scores so far without tracking; sendRating first copies the
                    // overall score into any sub-score still 0.
                    sendRating(false)

                    // Set once the reasons for a low score are shown
                    val ratingNotUpdated = Ref.BooleanRef()
                    btnPositive.text = context.getString(R.string.order_rating_bottomsheet_btn_next)

                    ivs.forEach {
                        // Every star's listener gets the same ratingNotUpdated flag.
                        it.setOnClick(ContentStarClickListener(this@RatingBottomSheet, ratingNotUpdated))
                    }

                    when {
                        // Reads the score after sendRating's fill-in: overall 3 with content 0
                        // gives content 3, so the content reasons are shown.
                        r.content.score < 4 -> {
                            ratingNotUpdated.element = true
                            showReasons(
                                type = "content",
                                reasons = contentReasons
                            )
                        }

                        else -> {
                            // A score of 4 or 5 skips the reasons and only reveals the next
                            // button.
                            showNextButton()
                        }
                    }
                }

                RatingStep.STEP_THREE -> {
                    state = RatingStep.STEP_FOUR
                    // Height is taken before the reason views are hidden, so
                    // BottomSheetLayoutListener can shrink the sheet from it toward 190 dp.
                    startHeight = root.height
                    val list =
                        listOf(reasonsTitle, scrollViewForList, btnPositive, border, bottomSpace)
                    ivs.forEach {
                        // StarRatingClickListener replaces the content-star listeners set in
                        // STEP_TWO.
                        it.setOnClick(StarRatingClickListener(this@RatingBottomSheet))
                    }
                    val finalHeight = 190.dpToPx()
                    list.forEach {
                        it.visibility = View.GONE
                    }
                    root.viewTreeObserver.addOnGlobalLayoutListener(
                        BottomSheetLayoutListener(
                            finalHeight,
                            root,
                            this@RatingBottomSheet,
                            list
                        )
                    )
                }

                RatingStep.STEP_FOUR -> {
                    state = RatingStep.STEP_FIVE
                    // Same as STEP_TWO but for the service score: submit, swap the star listeners,
                    // then show reasons below 4 or just the next button.
                    sendRating(false)
                    // Set once the reasons for a low score are shown
                    val ratingNotUpdated = Ref.BooleanRef()
                    btnPositive.text = context.getString(R.string.order_rating_bottomsheet_btn_next)

                    ivs.forEach {
                        it.setOnClick(ServiceStarClickListener(this@RatingBottomSheet, ratingNotUpdated))
                    }

                    when {
                        r.service.score < 4 -> {
                            ratingNotUpdated.element = true
                            showReasons(
                                type = "service",
                                reasons = serviceReasons
                            )
                        }

                        else -> {
                            showNextButton()
                        }
                    }
                }

                // Both flows end on the bag contents screen; STEP_SIX is reached only from the
                // complete flow.
                RatingStep.STEP_FIVE, RatingStep.STEP_SIX -> {
                    state = RatingStep.STEP_SEVEN
                    showBagContents()
                }

                RatingStep.STEP_SEVEN -> {
                    // Last press sends with tracking and closes.
                    sendRating(true)
                    dismiss()
                }
            }
        }
    }

    /**
     * Switches to the free-text bag contents screen: hides the stars and reason views, runs
     * hideViews on list2, then lets ContentLayoutListener size the sheet to list2 plus spacingPx
     * and fade list2 in.
     */
    fun showBagContents() {
        binding.run {
            val list =
                listOf(border, reasonsTitle, scrollViewForList, btnNegative)
            val list2 = listOf(
                topSpace,
                title,
                bodyText,
                bagContentsScope,
                btnPositive,
                bottomSpace
            )

            title.text =
                context.getString(R.string.ratingview_what_did_you_get_bottomsheet_title)
            bodyText.text =
                context.getString(R.string.ratingview_what_did_you_get_bottomsheet_subtitle)
            btnPositive.text = context.getString(R.string.order_rating_bottomsheet_btn_submit)

            // The positive button now goes to PositiveReasonsClickHandler instead of allSteps.
            btnPositive.setOnClick(PositiveReasonsClickHandler(this@RatingBottomSheet))

            // Must be taken before any visibility change, so the animation starts from the height
            // still on screen.
            startHeight = root.height
            // Hide the content (scrollview)
            starViews.forEach { it.visibility = View.GONE }
            list.forEach { it.visibility = View.GONE }
            hideViews(list2)

            // Increase the height of the sheet
            root.viewTreeObserver.addOnGlobalLayoutListener(
                ContentLayoutListener(root, this@RatingBottomSheet, list2)
            )

            // Focus and the keyboard request wait 1500 ms, well past the 400 ms height animation.
            Handler(Looper.getMainLooper()).postDelayed({
                editBagContents.apply {
                    requestFocus()
                    ContextCompat.getSystemService(this@RatingBottomSheet.context, InputMethodManager::class.java)
                        ?.showSoftInput(this, 1)
                }
            }, 1500)
        }
    }

    /** What the user wrote in the bag contents field. */
    fun getString(): String = binding.editBagContents.text.toString()

    /**
     * Reveals only the positive button: records the height, hides the button, and lets
     * ServiceLayoutListener grow the sheet by its height plus bottomSpace before fading it in.
     * Used for both the content and the service step.
     */
    fun showNextButton() {
        val list = listOf(binding.btnPositive)
        binding.root.apply {
            startHeight = height
            hideViews(list)
            viewTreeObserver.addOnGlobalLayoutListener(
                ServiceLayoutListener(this, this@RatingBottomSheet, list)
            )
        }
    }

    /**
     * Fills reasonsList with one ReasonTagView per reason and grows the sheet toward 680 dp; type
     * ("content" or "service") is passed to every tag's listener.
     */
    fun showReasons(
        type: String,
        reasons: ArrayList<RatingReason>
    ) {
        binding.apply {
            // Clears tags from an earlier call, so the service reasons replace the content ones
            // rather than follow them.
            reasonsList.removeAllViewsInLayout()
            startHeight = root.height
            val list =
                listOf(reasonsTitle, scrollViewForList, btnPositive, border, bottomSpace)
            // Every tag's listener gets this same list; the loop fills it, so by the time of a tap
            // it holds every tag from this call.
            val tagList = arrayListOf<ReasonTagView>()
            reasons.forEach {
                ReasonTagView(context).apply {
                    setReason(it)
                    reasonsList.addView(this)
                    tagList.add(this)
                    setOnClick(
                        ReasonCheckListener(
                            items = tagList,
                            reason = this,
                            sheet = this@RatingBottomSheet,
                            type = type
                        )
                    )
                }
            }

            val finalHeight = 680.dpToPx()
            // Pins the peek height to the current height before the views are hidden, so the sheet
            // does not jump before the animation starts.
            behavior.peekHeight = startHeight
            hideViews(list)
            root.viewTreeObserver.addOnGlobalLayoutListener(
                ReasonsLayoutListener(finalHeight, root, this@RatingBottomSheet, list)
            )
        }
    }

    /**
     * track only controls the analytics event; every call sends the request and, on success,
     * notifies the listener and sets the activity result, so the sends in STEP_TWO and STEP_FOUR
     * do this too.
     */
    fun sendRating(track: Boolean) {
        val r = orderRating
        // A sub-score of 0 is filled from the overall score on the shared orderRating object, so
        // later steps read the filled value.
        if (r.content.score == 0) r.content.score = r.overall.score
        if (r.service.score == 0) r.service.score = r.overall.score

        // Runs in the caller's scope; any Throwable from the token check, the request or the
        // main-thread block goes to postErrorToMain, and the remaining steps are skipped.
        scope.launch {
            try {
                TokenUtil.validateToken()
                try {
                    ApiClientProvider.instance()
                        .api.rateOrder(order.orderId, orderRating)
                } catch (e: Exception) {
                    // Retry once with a refreshed token when the request was unauthorized
                    if (e.hasStatusCode(401) && TokenUtil.refreshToken()) {
                        // One retry only; a failure here escapes the inner catch and reaches the
                        // outer handler.
                        ApiClientProvider.instance()
                            .api.rateOrder(order.orderId, orderRating)
                    } else throw e
                }

                withContext(Dispatchers.Main) {
                    when {
                        // The complete flow reports whether the overall score is exactly 5.
                        isCompleteFlow -> listener.onRequestReviewResult(
                            orderRating.overall.score == 5
                        )

                        else -> listener.onSubmitStateChanged(
                            success = true,
                            promptForExplainer = contentReason == RatingReason.CONTENT_NOT_FRESH
                        )
                    }

                    if (track) {
                        var properties: Map<String, Any> =
                            mapOf(
                                "Overall" to orderRating.overall.score,
                                "Content" to orderRating.content.score,
                                "Service" to orderRating.service.score
                            )

                        // Optional keys are added only when present, so a rating with no picked
                        // reasons and no feedback sends just the three scores plus Source.
                        contentReason?.let { properties = properties + ("Content_Reason" to it.analyticsName) }
                        serviceReason?.let { properties = properties + ("Service_Reason" to it.analyticsName) }
                        if (positiveFeedback.isNotNullOrEmpty()) {
                            properties =
                                properties + ("Positive_Feedback" to positiveFeedback)
                        }

                        if (!source.isNullOrEmpty()) {
                            properties = properties + ("Source" to source)
                        }

                        AnalyticsManager.getInstance()
                            .trackEvent(
                                AnalyticsEvent.CORE_PURCHASE_RATED,
                                properties
                            )
                    }

                    val id = order.orderId
                    // Redeemed orders get result code 130 with orderState REDEEMED, all others 128
                    // with overallRating; a later successful send overwrites an earlier result.
                    Intent().apply {
                        putExtra("orderId", id)
                        when {
                            isRedeemed -> {
                                putExtra("orderState", OrderState.REDEEMED)
                                activity.setResult(130, this)
                            }

                            else -> {
                                putExtra("overallRating", orderRating.overall.score)
                                activity.setResult(128, this)
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                postErrorToMain(context, e)
            }
        }
    }

    /**
     * Applies a tap on the iv-th star: writes the content score in STEP_TWO or STEP_THREE, the
     * service score in STEP_FOUR or STEP_FIVE and no score in other steps, then animates and calls
     * processFinish.
     */
    fun selectStars(iv: Int, processFinish: () -> Unit) {
        val r = orderRating
        when (state) {
            RatingStep.STEP_TWO, RatingStep.STEP_THREE -> r.content.score = iv
            RatingStep.STEP_FOUR, RatingStep.STEP_FIVE -> r.service.score = iv
            else -> {
                // Do nothing
            }
        }
        // Pulses are staggered 10 ms apart starting from 100 ms: for iv = 3 they run at 110, 120
        // and 130 ms, and processFinish runs at 330 ms.
        var additional = 100L
        repeat(iv) {
            additional += 10
            Handler(Looper.getMainLooper())
                .postDelayed(StarPulseRunnable(it, this), additional)
        }
        // Stars past the chosen count are deselected at once; stars up to the count are not set
        // here.
        starViews.forEachIndexed { index, imageView ->
            if (index >= iv) imageView.setImageResource(R.drawable.star_deselected)
        }

        Handler(Looper.getMainLooper())
            .postDelayed({
                processFinish()
            }, additional + 200)
    }

    /**
     * Declaration order is not the visit order: the normal flow skips STEP_SIX and the complete
     * flow skips STEP_ONE to STEP_FIVE.
     */
    enum class RatingStep {
        STEP_ZERO,
        STEP_ONE,
        STEP_TWO,
        STEP_THREE,
        STEP_FOUR,
        STEP_FIVE,
        STEP_SIX,
        STEP_SEVEN
    }

    companion object {

        /**
         * Tweens behavior.peekHeight from startHeight to targetHeight over 400 ms, then calls
         * processFinish from the end listener's onEnd.
         */
        fun animateHeight(
            dialog: RatingBottomSheet,
            startHeight: Int,
            targetHeight: Int,
            processFinish: () -> Unit
        ) {
            ValueAnimator
                .ofInt(startHeight, targetHeight)
                .apply {
                    addUpdateListener {
                        dialog.behavior.peekHeight = it.animatedValue as Int
                    }
                    addListener(AnimatorEndListener().apply {
                        onEnd = { processFinish() }
                    })
                    duration = 400L
                    start()
                }
        }

        /**
         * Maps the tapped star's id to a count; any other id does nothing, and processFinish is
         * never called.
         */
        fun onStarClicked(view: View, dialog: RatingBottomSheet, processFinish: () -> Unit) {
            when (view.id) {
                R.id.starFive -> dialog.selectStars(5, processFinish)
                R.id.starFour -> dialog.selectStars(4, processFinish)
                R.id.starOne -> dialog.selectStars(1, processFinish)
                R.id.starThree -> dialog.selectStars(3, processFinish)
                R.id.starTwo -> dialog.selectStars(2, processFinish)
            }
        }
    }
}

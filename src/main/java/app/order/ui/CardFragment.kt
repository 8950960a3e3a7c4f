/*
 * Builds a card on the order screen that lets the user rate an order with five stars, or shows the
 * stored score and follow-up prompts once the order is rated. bindOrder picks the mode from
 * order.isRated. For an unrated order, the stars feed setRating, which writes ratingItem, and the
 * submit button opens a RatingBottomSheet with that item. For a rated order, the stars are painted
 * and the card shows either a contact button (score 3 or less) or, while it is unanswered, a
 * would-buy-again question (score 4 or more). An answer to that question plays a swap animation
 * and is sent through a coroutine in scope, with one retry after a token refresh on a 401.
 */
package app.order.ui

import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import app.auth.TokenUtil
import app.auth.dimBackground
import app.auth.dpToPx
import app.auth.postErrorToMain
import app.dispatch.StarAnimationRunnable
import id.hasStatusCode
import app.remote.api.ApiClientProvider
import app.snackbar.SnackbarManager
import app.tasks.SwitchRunnable
import app.ui.MaxSizeLinearLayout
import app.ui.RatingBottomSheet
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.Rating
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import com.google.android.play.core.review.ReviewInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lint's ViewConstructor check is silenced because the only constructor takes the activity and a
 * coroutine scope, so this view can't be inflated from XML and must be created in code.
 */
@SuppressLint("ViewConstructor")
class CardFragment(activity: OrderActivity, val scope: CoroutineScope) : OrderSectionView(activity) {

    interface RatingListener {
        fun onRequestReviewResult(success: Boolean)
        fun onSubmitStateChanged(success: Boolean, promptForExplainer: Boolean)
    }

    /**
     * Stays null until the review-flow request started in bindOrder completes successfully; a
     * failed request leaves it null.
     */
    var reviewInfo: ReviewInfo? = null
    /**
     * Assigned only in the unrated branch of bindOrder; reading it after binding a rated order
     * throws UninitializedPropertyAccessException.
     */
    lateinit var manager: ReviewManager
    /**
     * Handed to every RatingBottomSheet that the submit button opens.
     */
    val clickHandler = ReviewPromptCallback(this, activity)

    /**
     * All three scores start at 0; only overall is written here, by setRating, and the submit
     * handler reads it to choose the sheet's mode.
     */
    val ratingItem = OrderRatingItem(Rating(0), Rating(0), Rating(0))
    /**
     * Index i holds star i + 1, an order that the loops in setRating and bindOrder rely on; it is
     * filled in init because the star getters only work after inflation.
     */
    val starViews: ArrayList<View>
    internal var justRedeemed = false

    // Child views of order_rating_module_view, looked up in the inflated card.
    private val starOne: ImageView get() = findViewById(R.id.starOne)!!
    /**
     * Each getter runs findViewById on every access, and the !! throws NullPointerException if the
     * id is missing from the inflated layout.
     */
    private val starTwo: ImageView get() = findViewById(R.id.starTwo)!!
    private val starThree: ImageView get() = findViewById(R.id.starThree)!!
    private val starFour: ImageView get() = findViewById(R.id.starFour)!!
    private val starFive: ImageView get() = findViewById(R.id.starFive)!!
    private val btnSubmit: Button get() = findViewById(R.id.btnSubmit)!!
    /**
     * title, titlePost, ratingHelperText and btnNegative are public because PostLayoutListener and
     * HelpTextRunnable read or move them.
     */
    val title: TextView get() = findViewById(R.id.title)!!
    val titlePost: TextView get() = findViewById(R.id.titlePost)!!
    val ratingHelperText: TextView get() = findViewById(R.id.ratingHelperText)!!
    val btnNegative: Button get() = findViewById(R.id.btnNegative)!!
    private val contentLayout: LinearLayout get() = findViewById(R.id.contentLayout)!!
    private val wouldBuyAgainLayout: RelativeLayout get() = findViewById(R.id.wouldBuyAgainLayout)!!

    /** Looks up a child view of the card by id. */
    fun findCachedViewById(id: Int): View? = findViewById(id)
    private val wouldBuyAgainTitle: TextView get() = findViewById(R.id.wouldBuyAgainTitle)!!
    private val wouldBuyAgainIcon: ImageView get() = findViewById(R.id.wouldBuyAgainIcon)!!
    private val wouldBuyAgainTitlePost: TextView get() = findViewById(R.id.wouldBuyAgainTitlePost)!!
    private val wouldBuyAgainNegativeBtn: Button get() = findViewById(R.id.wouldBuyAgainNegativeBtn)!!
    private val wouldBuyAgainPositiveBtn: Button get() = findViewById(R.id.wouldBuyAgainPositiveBtn)!!

    init {
        // Attaches the layout's views to this card; this must run before starViews is filled,
        // because the star getters look those views up.
        inflate(activity, R.layout.order_rating_module_view, this)
        layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        starViews = arrayListOf<View>(starOne, starTwo, starThree, starFour, starFive)
    }

    // Shows the card again for an order whose rating was just stored.
    fun updateOrder(order: Order) = bindOrder(order)

    override fun bindOrder(order: Order) {
        this.order = order
        // Unrated orders get an interactive card; rated orders get a read-only summary.
        if (!order.isRated) {
            for (star in starViews) {
                // onStarClick maps the tapped view's id to a score from 1 to 5.
                star.setOnClickListener { onStarClick(it, this) }
            }
            btnSubmit.setOnClickListener {
                SnackbarManager.getSharedInstance(context).show()
                // The stars are locked so the score handed to the bottom sheet can't change while
                // the sheet is open.
                starViews.forEach { it.isClickable = false }
                // Scores 4 and 5 open the sheet with true and post SwitchRunnable(9, this) 500 ms
                // later; scores 0 to 3 open it with false and post nothing, so a 3 takes the else
                // branch.
                if (ratingItem.overall.score >= 4) {
                    RatingBottomSheet(context as OrderActivity, order, ratingItem, scope, clickHandler, true, justRedeemed, "Order").show()
                    Handler().postDelayed(SwitchRunnable(9, this), 500L)
                } else {
                    RatingBottomSheet(context as OrderActivity, order, ratingItem, scope, clickHandler, false, justRedeemed, "Order").show()
                }
            }
            manager = ReviewManagerFactory.create(context.applicationContext ?: context)
            // Request the review flow and register a completion listener on it
            val reviewFlow = manager.requestReviewFlow()
            // Only the ReviewInfo is kept; no review flow is launched from here.
            reviewFlow.addOnCompleteListener { task -> if (task.isSuccessful) reviewInfo = task.result }
        } else {
            // Paints the first overallRating stars, so a 3 fills indices 0 to 2; overallRating
            // must be non-null and at most 5, or the !! or the list index throws.
            for (index in 0 until order.overallRating !!) {
                starViews[index].setBackgroundResource(R.drawable.star_selected)
            }
            starViews.forEach { it.isClickable = false }
            btnSubmit.visibility = View.GONE
            title.text = context.getString(R.string.order_rating_overall_post_rating)
            // A score of 3 or less shows the help text and a contact button; a 4 or 5 hides the
            // help text and adds 24 dp of bottom padding instead.
            if (order.overallRating !! <= 3) {
                ratingHelperText.visibility = View.VISIBLE
                btnNegative.visibility = View.VISIBLE
                btnNegative.setOnClickListener {
                    (context as OrderActivity).openContactUs()
                }
            } else {
                ratingHelperText.visibility = View.GONE
                contentLayout.setPadding(0, 0, 0, 24.dpToPx())
            }
            // The question appears only while it is unanswered (null) and for scores of 4 or more,
            // so a 3 never sees it.
            if (order.wouldBuyAgain == null && (order.overallRating !! >= 4)) {
                wouldBuyAgainLayout.visibility = View.VISIBLE
                setupWouldBuyAgainButtons()
            }
        }
    }

    /**
     * After a top score was sent: the thank-you title takes the title's place, and once it is laid
     * out the stars and the help text below it move by the difference in height.
     */
    fun proceed() {
        // The ViewPropertyAnimator starts on the next frame, so setting its duration after alpha
        // still applies to this fade.
        title.animate().alpha(0f).duration = 350L
        titlePost.visibility = View.VISIBLE
        // Registered before the next layout pass so that PostLayoutListener reads measured
        // heights; the listener removes itself after its first call.
        titlePost.viewTreeObserver.addOnGlobalLayoutListener(PostLayoutListener(titlePost, this))
    }

    /**
     * The question title fades out over 350 ms. The icon and the answer title start 8 dp low and
     * transparent, wait 350 ms, then fade in and rise into place over 350 ms, ending near 700 ms.
     * DispatchRunnable(5, this) is posted at 1300 ms.
     */
    fun playWouldBuyAgainAnimation() {
        wouldBuyAgainTitle.animate().alpha(0f).duration = 350L
        wouldBuyAgainIcon.apply {
            alpha = 0f
            translationY = 8.dpToPx().toFloat()
            visibility = View.VISIBLE
            animate().alpha(1f).setDuration(350L).startDelay = 350L
            // Both animate() calls return the view's single ViewPropertyAnimator, so the fade and
            // the slide share one duration and delay; translationYBy(-translationY) moves by -8 dp
            // and ends at 0.
            animate().translationYBy(- translationY).setDuration(350L).startDelay = 350L
        }
        wouldBuyAgainTitlePost.apply {
            alpha = 0f
            translationY = 8.dpToPx().toFloat()
            visibility = View.VISIBLE
            animate().alpha(1f).setDuration(350L).startDelay = 350L
            animate().translationYBy(- translationY).setDuration(350L).startDelay = 350L
        }
        Handler().postDelayed(androidx.activity.DispatchRunnable(5, this), 1300L)
    }

    fun postWouldBuyAgain(wouldBuyAgain: Boolean) {
        // Both buttons become unclickable before sending, so a second tap can't post another
        // answer.
        wouldBuyAgainNegativeBtn?.isClickable = false
        wouldBuyAgainPositiveBtn?.isClickable = false

        // The request runs in the scope given to the constructor, so cancelling that scope drops
        // it.
        scope.launch {
            try {
                TokenUtil.validateToken()
                try {
                    ApiClientProvider.getInstance().api.markWouldBuyAgain(order !!.orderId, WouldBuyAgainRequest(wouldBuyAgain))
                } catch (e: Exception) {
                    // On a 401 the request is sent once more, if the token could be refreshed
                    if (!e.hasStatusCode(401) || !TokenUtil.refreshToken()) throw e
                    // A failure of this second call is not caught here and goes to the outer
                    // catch.
                    ApiClientProvider.getInstance().api.markWouldBuyAgain(order !!.orderId, WouldBuyAgainRequest(wouldBuyAgain))
                }
                // Logged only after one of the calls has succeeded.
                AnalyticsManager.logEventWithValue(AnalyticsEvent.ACTION_WOULD_BUY_AGAIN, "Answer", wouldBuyAgain)
            } catch (t: Throwable) {
                // Any error, from the token checks or from either call, is reported through
                // postErrorToMain; the buttons stay unclickable.
                postErrorToMain(context, t)
            }
        }
    }

    /**
     * Called from bindOrder for rated, high-scored, unanswered orders; each button plays the swap
     * animation and sends its answer, true for positive and false for negative.
     */
    fun setupWouldBuyAgainButtons() {
        wouldBuyAgainPositiveBtn.apply {
            isClickable = true
            isFocusable = true
            setOnClickListener {
                playWouldBuyAgainAnimation()
                postWouldBuyAgain(wouldBuyAgain = true)
            }
        }

        wouldBuyAgainNegativeBtn.apply {
            isClickable = true
            isFocusable = true
            setOnClickListener {
                playWouldBuyAgainAnimation()
                postWouldBuyAgain(wouldBuyAgain = false)
            }
        }
    }

    companion object {

        const val INITIAL_RATING = 0
        /** The rating card's stars. */
        const val starCount = 5
        /**
         * Any id other than the five stars leaves the rating unchanged.
         */
        fun onStarClick(v: View, card: CardFragment) {
            when (v.id) {
                R.id.starOne -> card.setRating(1)
                R.id.starTwo -> card.setRating(2)
                R.id.starThree -> card.setRating(3)
                R.id.starFour -> card.setRating(4)
                R.id.starFive -> card.setRating(5)

            }
        }
    }

    /**
     * Stars up to the new score are animated one by one, 10 ms apart from 110 ms on: a 3 posts
     * StarAnimationRunnable for indices 0, 1 and 2 at 110, 120 and 130 ms. Stars from the score up
     * are reset at once, so lowering a 5 to a 3 clears indices 3 and 4.
     */
    private fun setRating(rating: Int) {
        ratingItem.overall.score = rating

        var animationOffset = 100L
        for (store in 0 until rating) {
            animationOffset += 10
            Handler().postDelayed(StarAnimationRunnable(store, this), animationOffset)
        }

        for (i in rating until starViews.size) {
            starViews[i].setBackgroundResource(R.drawable.star_deselected)
        }
        // The first pick enables submit; later picks leave it enabled.
        if (!btnSubmit.isEnabled) btnSubmit.isEnabled = true
    }

    object PopupHelper {

        /**
         * The context must be an Activity for the window-manager cast. The popup is 32 dp smaller
         * than the screen in each direction, and its width is capped at 400 dp.
         */
        fun showFoodNotFreshPopup(rootView: LinearLayout, context: Context) {
            val dialogPopup = MaxSizeLinearLayout(context)
            val size = Point()
            (context as Activity).windowManager.defaultDisplay.getSize(size)
            val widthPx = size.run { x - 32.dpToPx() }
            val maxHeightPx = size.run { y - 32.dpToPx() }

            // On a 360 dp screen the 328 dp that remain are kept; on a 600 dp screen the 568 dp
            // are cut to 400 dp.
            val popupWidth = if (widthPx > 400.dpToPx()) 400.dpToPx() else widthPx

            View.inflate(dialogPopup.context, R.layout.food_not_fresh_popup, dialogPopup)
            // The height limit reaches the layout as maxSize, while the popup itself asks for
            // wrap-content height.
            dialogPopup.maxSize = maxHeightPx
            PopupWindow(dialogPopup, popupWidth, WRAP_CONTENT, true).run {
                dialogPopup.findViewById<View>(R.id.btnPositive)!!.setOnClickListener {
                    dismiss()
                }
                showAtLocation(rootView, Gravity.CENTER, 0, 0)
                dimBackground()
            }
            AnalyticsManager.logEvent(AnalyticsEvent.SCREEN_EXPIRY_DATES_PROMPT)
        }
    }
}

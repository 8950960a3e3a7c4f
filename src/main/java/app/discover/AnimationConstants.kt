/*
 * A rating card that keeps its own state in score and wouldBuyAgain. setDiscoverRow resets both. A
 * star tap calls selectScore, which marks the stars, posts the bounce and fades in the question
 * through start. An answer tap calls submitChoice, which records the answer and dims the other
 * option. Submit sends the rating on the view's lifecycle scope, and dismiss appends the order to
 * a stored preference. Both then run the removal runnable that the list owner set.
 */
package app.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.auth.TokenUtil
import app.databinding.CardBinding
import app.remote.api.ApiClientProvider
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.RatingBucket
import com.app.tgtg.model.remote.discover.response.RatingOrder
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import config.AppConfig
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The discover card that asks the user to rate a collected order: a score of one to five stars,
 * then whether they would buy it again. Submitting sends both for the card's order; closing the
 * card records the order as dismissed. Either way the card asks its list to remove it.
 */
class AnimationConstants(context: Context) : DiscoverRowView(context) {
    /**
     * The layout is inflated into this view and attached at once, so the binding's views are the
     * card's children from construction onward.
     */
    val binding: CardBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.discover_rating, this, true)
    private var row: DiscoverRow? = null
    /**
     * Taken from the bound rating bucket. It stays null until a RatingBucket is bound.
     */
    var order: RatingOrder? = null

    /** The stars from one to five, as the rating layout's binding names them. */
    val stars: Array<ImageView?> = arrayOf(binding.badgeIcon, binding.logoIcon, binding.statusIcon, binding.rightIcon, binding.leftIcon)

    /** The would-buy-again question, faded in once a score is picked. */
    val animatedViews: List<View> = listOf(binding.relativeLayout, binding.heroImage, binding.timeText, binding.reviewText, binding.ratingText)

    /**
     * 0 means no star has been picked yet. submit() sends nothing while it is 0.
     */
    var score = 0
    /**
     * Stays null until an answer is tapped. When it is null, submit() sends only the rating and
     * skips the would-buy-again call.
     */
    var wouldBuyAgain: Boolean? = null
    /**
     * Set by the list owner through setSelfRemovalRunnable. If it is never set, submit and dismiss
     * finish without removing the card.
     */
    private var selfRemovalRunnable: Runnable? = null

    init {
        layoutParams = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The star at index i sets a score of i + 1, so the first star gives 1 and the fifth gives
        // 5.
        stars.forEachIndexed { index, star -> star?.setOnClickListener { selectScore(index + 1) } }
        // reviewText records the answer true with no fade. ratingText records false and fades the
        // follow-up text in.
        binding.reviewText.setOnClickListener {
            onOptionSelected()
            submitChoice(true)
        }
        binding.ratingText.setOnClickListener {
            animateSelection()
            submitChoice(false)
        }
        // secondButton submits. firstButton and the icon both dismiss the card.
        binding.secondButton.setOnClickListener { submit() }
        binding.firstButton.setOnClickListener { dismiss() }
        binding.iconView.setOnClickListener { dismiss() }
    }

    fun setSelfRemovalRunnable(removeSelfFromParent: Runnable) {
        selfRemovalRunnable = removeSelfFromParent
    }

    /**
     * Fails if called before a rating row has been bound.
     */
    fun getBucket(): DiscoverRow {
        return row ?: throw UninitializedPropertyAccessException("lateinit property discoverRow has not been initialized")
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // A row of any other kind leaves the card exactly as it was, including the order it showed
        // before.
        if (discoverRow !is RatingBucket) return
        row = discoverRow
        order = discoverRow.bucket.ratingOrder
        binding.headerText.text = discoverRow.bucket.title
        binding.nameText.text = discoverRow.bucket.description
        binding.addressText.text = discoverRow.bucket.bucketTitle
        // A recycled card starts over: no score, no answer, the question hidden.
        score = 0
        wouldBuyAgain = null
        stars.forEach { it?.isSelected = false }
        animatedViews.forEach { it.alpha = 0f }
        binding.footerText.visibility = View.GONE
        binding.distanceText.visibility = View.GONE
        updateButtonState(false)
    }

    /** Fills the stars up to [newScore], bounces the picked one and brings in the question. */
    fun selectScore(newScore: Int) {
        score = newScore
        // For example, newScore 3 selects the stars at indexes 0, 1 and 2 and clears those at 3
        // and 4.
        stars.forEachIndexed { index, star -> star?.isSelected = index < newScore }
        // AnimationRunnable receives the zero-based index of the tapped star, and post runs it on
        // the view's message queue.
        post(AnimationRunnable(newScore - 1, this))
        start(this)
        // The submit button is enabled as soon as a score exists, even if the question is still
        // unanswered.
        updateButtonState(true)
    }

    /** The question was answered: its title gives way to the follow-up text. */
    fun onOptionSelected() {
        binding.timeText.visibility = View.GONE
        binding.footerText.visibility = View.VISIBLE
    }

    /** As [onOptionSelected], with the follow-up text fading in. */
    fun animateSelection() {
        onOptionSelected()
        binding.footerText.alpha = 0f
        binding.footerText.animate().alpha(1f).setDuration(300L)
    }

    fun submitChoice(answer: Boolean) {
        wouldBuyAgain = answer
        // Only the picked answer stays tappable-looking; the other one is greyed out.
        val other: TextView = if (answer) binding.ratingText else binding.reviewText
        other.alpha = 0.4f
        // If the question is answered while score is still 0, the button stays disabled. Once a
        // star has been picked, answering enables it.
        updateButtonState(score > 0)
    }

    /** The submit button works only once a score is picked. */
    fun updateButtonState(enabled: Boolean) {
        binding.secondButton.isEnabled = enabled
        // A disabled button uses the same 0.4 alpha as the answer that was not picked.
        binding.secondButton.alpha = if (enabled) 1f else 0.4f
    }

    private fun submit() {
        val orderId = order?.orderId
        // When no star is picked or the order has no id, nothing is sent and the card stays in
        // place.
        if (score == 0 || orderId.isNullOrEmpty()) return
        val rating = OrderRatingItem()
        // The card asks for one score, which stands for the content and the service as well.
        rating.overall.score = score
        rating.content.score = score
        rating.service.score = score
        // The answer is copied before launching, so the request uses the value from the moment of
        // the tap, even if the card is rebound and reset while the request is running.
        val answer = wouldBuyAgain
        // If the view has no lifecycle owner, no request is made, but the card still removes
        // itself below.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            try {
                TokenUtil.validateToken()
                val api = ApiClientProvider.instance().api
                // The rating is sent first. If it throws, the would-buy-again call is skipped and
                // control jumps to the catch.
                api.rateOrder(orderId, rating)
                if (answer != null) {
                    api.markWouldBuyAgain(orderId, WouldBuyAgainRequest(answer))
                }
            } catch (e: Exception) {
                // Any failure is only logged. Nothing is retried, and by this point the card has
                // already asked to be removed.
                Timber.e(e, "Rating of order %s was not sent", orderId)
            }
        }
        // This runs straight after the launch and does not wait for the requests to finish.
        selfRemovalRunnable?.run()
    }

    private fun dismiss() {
        val orderId = order?.orderId
        // Each dismissal appends ";orderId" to the stored list, so the order is not offered again.
        val prefs = AppConfig.appsettings
        // The stored string grows by one entry on each dismissal. For example, a stored value of
        // "A;7" with order id 9 becomes "A;7;9". When the key is missing, the default string
        // becomes the first entry.
        prefs.edit().putString(
            "_orderratingdismissed",
            String.format("%s;%s", prefs.getString("_orderratingdismissed", "DismissedOrderList"), orderId)
        ).apply()
        selfRemovalRunnable?.run()
    }

    companion object {
        /** Fades in the would-buy-again question of [card]. */
        @JvmStatic
        fun start(card: AnimationConstants) {
            for (view in card.animatedViews) {
                // All five views start fading together, each reaching full opacity over 500 ms.
                view.animate().alpha(1f).setDuration(500L)
            }
        }
    }
}

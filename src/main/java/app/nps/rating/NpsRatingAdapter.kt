/*
 * Shows one NPS page per NpsItem, and each page has rating, feedback and thanks panes. Binding
 * wires fresh listeners that capture the holder, the item and the bind-time position, then shows
 * the pane for item.viewState. A rating tap leads through RatingButtonClickListener and
 * ShowThanksRunnable to the feedback pane (state 2). The next button goes back to rating (state
 * 1), and the feedback title submits and moves to thanks (state 3). Each move goes through
 * animateStateChange, which writes viewState and notifies the callback.
 */
package app.nps.rating

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import app.auth.AnimatorEndListener
import app.browse.multistore.DeferredAction
import app.databinding.NpsRatingPageBinding
import androidx.core.content.res.ResourcesCompat
import app.state.ButtonStyleMapper
import com.app.tgtg.R
import id.ViewExtensions

class NpsRatingAdapter(private val callback: NpsRatingViewCallback, items: ArrayList<NpsItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is a cast, not a copy, so the adapter reads the same list object the caller passed in.
     */
    private val items = items as List<NpsItem>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: NpsRatingPageBinding = NpsRatingPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RatingViewHolder(binding, items)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as RatingViewHolder
        val item = items[position]
        // The callback is set once per holder. A recycled holder keeps the one it already has.
        if (null == holder.callback) {
            holder.callback = callback
        }
        val includePage: NpsRatingPageBinding = holder.binding
        includePage.itemNameText.text = item.itemName
        ViewExtensions.setOnClick(includePage.ivClose, NpsCloseClickListener(callback, position))

        val includeRating = includePage.ratingInclude
        includeRating.description.text = String.format(includePage.root.context.getString(R.string.nps_questionnaire_description), item.itemName)
        // Array index equals the rating value 0..10. The holder stores the array so a later tap
        // can unstyle the old rating by indexing with it.
        val ratingButtons = arrayOf(includeRating.buttonRate0, includeRating.buttonRate1, includeRating.buttonRate2, includeRating.buttonRate3, includeRating.buttonRate4, includeRating.buttonRate5, includeRating.buttonRate6, includeRating.buttonRate7, includeRating.buttonRate8, includeRating.buttonRate9, includeRating.buttonRate10)
        holder.ratingButtons = ratingButtons

        for (i in 0..10) {
            val ratingButton = ratingButtons[i]
            // Every button is restyled on each bind because recycled views keep old styling. For
            // example, rating 7 selects only button 7, and a null rating leaves all eleven
            // unselected.
            if (null == item.rating || item.rating != i) {
                RatingViewHolder.styleRatingButton(ratingButton, false)
            } else {
                RatingViewHolder.styleRatingButton(ratingButton, true)
            }
            ratingButton.setOnClickListener(RatingButtonClickListener(holder, item, i, ratingButton, position))
        }

        val includeFeedback = includePage.feedbackInclude
        includeFeedback.emailInput.setOnTouchListener(EmailInputTouchListener())

        val showFeedbackClickListener = ShowFeedbackClickListener(position, item, holder)
        // The next button is visible only in the feedback state. Tapping it returns to the rating
        // pane.
        includePage.nextButton.setOnClickListener(showFeedbackClickListener)

        val submitFeedbackClickListener = SubmitFeedbackClickListener(position, item, holder)
        includeFeedback.titleText.setOnClickListener(submitFeedbackClickListener)
        // ordinal of the item's view state
        when (item.viewState - 1) {
            // A viewState outside 1..3 matches no branch, so pane visibility stays as the recycled
            // view had it.
            0 -> holder.showRatingState(item)
            1 -> holder.showFeedbackState(item)
            2 -> holder.showThanksState(item, position)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class RatingViewHolder(val binding: NpsRatingPageBinding, val itemList: List<NpsItem>) : RecyclerView.ViewHolder(binding.root) {
        var callback: NpsRatingViewCallback? = null
        var ratingButtons: Array<TextView> = emptyArray()
        /**
         * A rating tap sets this false, and only the next button sets it true again. This blocks
         * further rating taps in between.
         */
        var ratingEnabled: Boolean = true

        fun showRatingState(item: NpsItem) {
            item.viewState = STATE_RATING
            val binding = binding
            binding.ratingInclude.root.visibility = View.VISIBLE
            binding.feedbackInclude.root.visibility = View.GONE
            binding.thanksInclude.root.visibility = View.GONE
            // INVISIBLE keeps the button's layout space, unlike GONE.
            binding.nextButton.visibility = View.INVISIBLE
        }

        fun showFeedbackState(item: NpsItem) {
            item.viewState = STATE_FEEDBACK

            val binding = binding
            binding.ratingInclude.root.visibility = View.GONE
            binding.feedbackInclude.root.visibility = View.VISIBLE
            binding.thanksInclude.root.visibility = View.GONE
            binding.nextButton.visibility = View.VISIBLE

            // This restores text saved by SubmitFeedbackClickListener. A null value shows an empty
            // field.
            binding.feedbackInclude.emailInput.setText(item.feedback ?: "")
        }

        fun showThanksState(item: NpsItem, position: Int) {
            item.viewState = STATE_THANKS

            val binding = binding
            binding.ratingInclude.root.visibility = View.GONE
            binding.feedbackInclude.root.visibility = View.GONE
            binding.thanksInclude.root.visibility = View.VISIBLE
            binding.nextButton.visibility = View.INVISIBLE

            // Because binding an item already in the thanks state calls this, each such bind posts
            // another DeferredAction 2000 ms later.
            Handler(Looper.getMainLooper()).postDelayed(DeferredAction(position, 1, this), 2000)
        }

        fun hideKeyboard() {
            val binding = binding
            val imm = binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
        }

        fun animateStateChange(oldView: View, newView: View, item: NpsItem, fromRight: Boolean, destination: Int, position: Int) {
            // Distance is the content width, signed by direction. With width 1080 and fromRight,
            // the old view moves by -1080 (off to the left) and the new view starts at +1080 and
            // ends at 0. Otherwise the sign flips and the slide runs to the right.
            val directionSpeed = (if (fromRight) 1f else -1f) * binding.contentView.width

            if (!fromRight) {
                newView.translationX = directionSpeed
            }

            // When this ends, HideOldViewAnimatorListener hides the old view and shifts it back by
            // the same distance, so it rests at translation 0 again.
            oldView.animate()
                    .translationXBy(-directionSpeed)
                    .setDuration(300)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .setListener(AnimatorEndListener(null, HideOldViewAnimatorListener(oldView, directionSpeed)))
                    .start()

            if (fromRight) {
                newView.translationX = directionSpeed
            }

            // This starts 100 ms after the old view. Its listener makes the new view visible and,
            // through AnimationEndDestinationHandler, calls the show method for the destination,
            // which sets the pane visibilities.
            newView.animate()
                    .translationXBy(-directionSpeed)
                    .setStartDelay(100)
                    .setDuration(300)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .setListener(AnimatorEndListener(Consumer { newView.visibility = View.VISIBLE }, AnimationEndDestinationHandler(destination, this, item, position)))
                    .start()

            // viewState is written at once, before either animation ends, so a rebind mid-slide
            // already shows the destination pane.
            item.viewState = destination
            callback?.onRatingChanged(item, position)
        }

        companion object {
            /**
             * Selected buttons get primary_30 text on a neutral_10 fill, and unselected ones get
             * the reverse. The cast requires each button background to be a GradientDrawable, or
             * it throws ClassCastException.
             */
            fun styleRatingButton(textView: TextView, selected: Boolean) {
                textView.setTextColor(ResourcesCompat.getColor(textView.getResources(), if (selected) R.color.primary_30 else R.color.neutral_10, null))
                (textView.background as GradientDrawable).setColor(ResourcesCompat.getColor(textView.getResources(), if (selected) R.color.neutral_10 else R.color.primary_30, null))
            }
        }
    }
}

/*
 * Selectable tag showing one rating reason. It inflates happy_rating_item as a child, wraps that
 * root and its tvReason in a LinearTextBinding, and restyles itself through the checked delegate
 * whenever checked is assigned. Setting reason writes its text resource to the label; reading
 * reason before any assignment throws.
 */
package app.ui

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.LinearTextBinding
import app.model.RatingReason
import androidx.core.content.ContextCompat as ContextColors
import com.app.tgtg.R
import kotlin.properties.Delegates
import kotlin.reflect.KProperty

class HappyRatingItemView @JvmOverloads constructor(context: Context) : LinearLayout(context) {

    /**
     * onChange runs on every assignment, even with an unchanged value, so setting true twice
     * replays the pulse; binding is assigned in init by then. The initial false does not trigger
     * it, so the unchecked look comes from the layout.
     */
    private val checkedDelegate = Delegates.observable(
            initialValue = false,
            onChange = { _: KProperty<*>, old: Boolean, new: Boolean ->
                if (new) {
                    binding.containerLayout.background = context.getDrawable(R.drawable.happy_rating_tag_background_green)
                    binding.labelText.setTextColor(ContextColors.getColor(context, R.color.neutral_10))
                    binding.containerLayout.animate().scaleY(0.97f).setDuration(100L)
                    // animate() returns the view's single ViewPropertyAnimator, so scaleY and
                    // scaleX shrink together to 0.97 over 100 ms. The end listener is cleared
                    // first so that the scale back to 1 does not trigger it again.
                    binding.containerLayout.animate().apply {
                        setListener(
                                object : Animator.AnimatorListener {
                                    override fun onAnimationRepeat(animation: Animator) {}
                                    override fun onAnimationEnd(animation: Animator) {
                                        binding.containerLayout.animate().setListener(null)
                                        binding.containerLayout.animate().scaleY(1f).setDuration(100L)
                                        binding.containerLayout.animate().scaleX(1f).setDuration(100L)
                                    }

                                    override fun onAnimationCancel(animation: Animator) {}
                                    override fun onAnimationStart(animation: Animator) {}
                                }
                        )
                    }.scaleX(0.97f).setDuration(100L)
                } else {
                    // Unchecking restores the white bordered background and the gray text without
                    // animation.
                    binding.containerLayout.background = context.getDrawable(R.drawable.happy_rating_tag_background_white_with_border)
                    binding.labelText.setTextColor(ContextColors.getColor(context, R.color.neutral_60))
                }
            }
    )
    var checked: Boolean by checkedDelegate

    private val binding: LinearTextBinding

    private var reasonValue: RatingReason? = null
    var reason: RatingReason
        get() = reasonValue ?: throw IllegalStateException("Reason has not been set!")
        set(value) {
            reasonValue = value
            binding.labelText.text = context.getString(value.textResId)
        }

    /**
     * The layout is inflated without attaching and then added, making its root a child of this
     * LinearLayout; a missing tvReason throws with the resource name.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.happy_rating_item, this, false)
        addView(view)
        val root = view as LinearLayout
        val tvReason = ViewBindings.findChildViewById(view, R.id.tvReason) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvReason))
        binding = LinearTextBinding(root, tvReason)
        isClickable = true
        isFocusable = true
    }
}

/*
 * A tag row built around a radio button. The button has no default circle, uses a toggle drawable
 * as its background and is not clickable. The row itself is clickable, so taps reach this view,
 * and the checked state changes only through setChecked.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import app.databinding.RadioOptionBaseBinding
import com.app.tgtg.R
import app.model.RatingReason

class ReasonTagView : LinearLayout {

    val binding: RadioOptionBaseBinding
    private var reason: RatingReason? = null

    constructor(context: Context) : super(context) {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.bad_order_rating_tag, this, true)
        val radioButton: RadioButton = binding.radioButton
        // Removes the standard radio indicator, so only the toggle background shows the checked
        // state.
        radioButton.setButtonDrawable(null)
        val toggleDrawable = context.getDrawable(R.drawable.order_rating_tag_toggle)
        radioButton.setBackground(toggleDrawable)
        radioButton.setClickable(false)
        setClickable(true)
    }

    /**
     * Throws a NullPointerException if setReason has not been called first.
     */
    fun getReason(): RatingReason {
        val ratingReason = reason
        return ratingReason!!
    }

    fun setChecked(checked: Boolean) {
        binding.radioButton.setChecked(checked)
    }

    /**
     * Stores the reason for getReason and shows its text resource in the title.
     */
    fun setReason(reason: RatingReason) {
        this.reason = reason
        binding.titleText.setText(getContext().getString(reason.textResId))
    }
}

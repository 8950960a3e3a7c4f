/*
 * Builds a ConstraintLayout that inflates its button layout into itself and sets up the layout's
 * text view from an options holder. The holder supplies a text, a start-side icon and a tint, and
 * init reads it only once. Fill in the options before calling the constructor, because later
 * changes to them have no effect.
 */
package app.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.SingleTextBinding
import com.app.tgtg.R
import androidx.core.content.ContextCompat as ContextDrawables
import androidx.core.content.ContextCompat as ContextColors

class AddSomethingButton(options: AddSomethingButtonOptions) : ConstraintLayout(options.context) {

    /**
     * Holds the settings for the button. Each id left at 0 counts as not set, because init acts on
     * a value only when it is greater than 0.
     */
    class AddSomethingButtonOptions(context: Context) {

        var textResId: Int = 0
        var iconResId: Int = 0
        var tintColorResId: Int = 0

        val context: Context

        init {
            this.context = context
        }
    }

    init {

        val inflater: LayoutInflater = LayoutInflater.from(this.getContext())
        // attachToRoot is true, so the inflated root becomes a child of this view and the binding
        // is not added again by hand.
        val bindingContainer =
            DataBindingUtil.inflate<SingleTextBinding>(inflater, R.layout.add_something_button, this, true)!!

        val textView = bindingContainer.textView
        val optionz = options
        if (optionz.textResId > 0) textView.setText(optionz.textResId)
        // Puts the icon in the left slot at its intrinsic size and sets the other three slots to
        // null, clearing any drawables the layout gave them.
        if (optionz.iconResId > 0) textView.setCompoundDrawablesWithIntrinsicBounds(ContextDrawables.getDrawable(this.getContext(), optionz.iconResId), null, null, null)

        // This runs after the icon is set, so the new icon gets tinted. SRC_IN keeps each
        // drawable's alpha but replaces its colours with the tint, and it applies to every
        // non-null compound drawable, not only the icon.
        if (optionz.tintColorResId > 0) {
            testViews@ for (foregroundDr: Drawable? in textView!!.getCompoundDrawables()) {
                if (foregroundDr == null) continue@testViews

                foregroundDr.setColorFilter(
                    PorterDuffColorFilter(
                        ContextColors.getColor(
                            textView.getContext(),
                            options.tintColorResId
                        ), PorterDuff.Mode.SRC_IN
                    )
                )
            }
        }
    }
}

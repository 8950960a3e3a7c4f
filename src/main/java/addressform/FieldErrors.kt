/*
 * A shake animation and a focus listener that together mark a failed field and clear the mark when
 * the user returns to it.
 */
package addressform

import android.view.View
import android.view.animation.CycleInterpolator
import com.app.tgtg.R
import com.google.android.material.textfield.TextInputLayout

/** Draws attention to a field that failed the check: a short sideways shake. */
fun shake(view: View) {
    // The offset is 8dp in pixels; the cycle interpolator swings it back and forth three times
    // over 300 ms, and the end action puts the view back at 0.
    view.animate().translationX(8f * view.resources.displayMetrics.density)
        .setInterpolator(CycleInterpolator(3f))
        .setDuration(300)
        .withEndAction { view.translationX = 0f }
        .start()
}

/**
 * Clears the error marks of a field when it gets the focus again: its error background, the
 * layout's error text and the separate error [label], whichever it has.
 */
class ClearErrorFocusListener(
    private val layout: TextInputLayout?,
    private val label: View? = null,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Losing focus does nothing, so the marks stay until the field is entered again.
        if (hasFocus) {
            view.setBackgroundResource(R.drawable.checkout_address_background)
            layout?.error = null
            label?.visibility = View.GONE
        }
    }
}

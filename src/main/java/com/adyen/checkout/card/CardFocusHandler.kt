/*
 * Dispatches focus changes by `kind`: 0 to `CardView`, 1 to a registration form binding, and any
 * other value to a bottom sheet host.
 */
package com.adyen.checkout.card

import android.view.View
import com.app.tgtg.R

class CardFocusHandler(
    val kind: Int,
    val target: Any?,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> CardView.o(target as CardView, view, hasFocus)
            1 -> {
                val binding = target as app.databinding.RegistrationFormBinding
                // Focus gain resets the background and hides the error; focus loss does nothing.
                if (hasFocus) {
                    view!!.setBackgroundResource(R.drawable.checkout_address_background)
                    binding.errorText.visibility = View.INVISIBLE
                }
            }
            else -> {
                val host = target as hh.BottomSheetHost
                // The icon visibility is re-set to its current value on every focus change,
                // whatever `hasFocus` is.
                host.setIconVisible(host.isIconVisible())
            }
        }
    }
}

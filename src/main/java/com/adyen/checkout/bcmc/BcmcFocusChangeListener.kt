/*
 * Dispatches focus changes by `kind`: 0 to 2 go to `BcmcView`, `BlikView` or `AddressFormInput`,
 * and any other value treats the target as a `RegistrationFormBinding`.
 */
package com.adyen.checkout.bcmc

import android.view.View
import com.adyen.checkout.blik.BlikView
import com.adyen.checkout.card.ui.AddressFormInput
import com.app.tgtg.R

class BcmcFocusChangeListener(
    val kind: Int,
    val target: Any?,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> BcmcView.a(target as BcmcView, view, hasFocus)
            1 -> BlikView.a(target as BlikView, view, hasFocus)
            2 -> AddressFormInput.c(target as AddressFormInput, view, hasFocus)
            else -> {
                val binding = target as app.databinding.RegistrationFormBinding
                // On focus gain it restores the address background and hides the error text;
                // losing focus leaves both as they are.
                if (hasFocus) {
                    view!!.setBackgroundResource(R.drawable.checkout_address_background)
                    binding.errorText.visibility = View.INVISIBLE
                }
            }
        }
    }
}

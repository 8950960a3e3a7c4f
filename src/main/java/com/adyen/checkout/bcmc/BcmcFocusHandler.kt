/*
 * Dispatches focus changes by `kind` to one of five receivers: `BcmcView`, `AddressFormInput`, a
 * search view, a text input layout, or a search field state for any other value.
 */
package com.adyen.checkout.bcmc

import android.view.View
import com.adyen.checkout.card.ui.AddressFormInput
import com.app.tgtg.R

class BcmcFocusHandler(
    val kind: Int,
    val target: Any?,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: android.view.View?, hasFocus: Boolean) {
        when (kind) {
            0 -> BcmcView.g(target as BcmcView, view, hasFocus)
            1 -> AddressFormInput.f(target as AddressFormInput, view, hasFocus)
            2 -> {
                val sv = target as com.app.tgtg.customview.SearchAndFilterView
                // Gaining focus activates search, but losing focus does not deactivate it here.
                if (hasFocus) {
                    sv.setSearchActive(true, true)
                }
            }
            3 -> {
                val til = target as com.google.android.material.textfield.TextInputLayout?
                if (hasFocus) {
                    // A null layout skips clearing the error, but the view must be non-null for
                    // the background reset.
                    til?.error = null
                    view!!.setBackgroundResource(R.drawable.checkout_address_background)
                }
            }
            else -> {
                val st = target as hh.SearchFieldState
                // Focus is stored before `refreshIconState` runs, so the refresh sees the new
                // value. On loss, the icon is unchecked and `popupDirty` is cleared.
                st.editTextFocused = hasFocus
                st.refreshIconState()
                if (!hasFocus) {
                    st.setIconChecked(false)
                    st.popupDirty = false
                }
            }
        }
    }
}

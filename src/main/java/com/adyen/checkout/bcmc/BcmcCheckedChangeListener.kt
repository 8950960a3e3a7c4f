/*
 * Routes a checked-state change by `kind`: 0 to `BcmcView`, 1 to the consent flag of
 * `TermsConsentView`, and any other value to the listener held by a `Chip`.
 */
package com.adyen.checkout.bcmc

import android.widget.CompoundButton

class BcmcCheckedChangeListener(
    val view: android.view.View,
    val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> BcmcView.c(view as BcmcView, buttonView, isChecked)
            1 -> {
                val consent = view as com.app.tgtg.activities.login.terms.TermsConsentView
                consent.setConsentGiven(isChecked)
            }
            else -> {
                val chip = view as com.google.android.material.chip.Chip
                // If the chip holds no listener, the change is dropped.
                val checkedListener = chip.j ?: return
                checkedListener.onCheckedChanged(buttonView, isChecked)
            }
        }
    }
}

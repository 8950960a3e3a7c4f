package com.app.tgtg.activities.login.terms

import app.ui.CountryPickerPopup
import com.app.tgtg.model.remote.Country

/**
 * Forwards a popup selection straight to the activity.
 */
class CountrySelectListener(private val activity: TermsAccessActivity) : CountryPickerPopup.OnCountrySelectedListener {
    override fun onCountrySelected(country: Country?) {
        activity.applyCountry(country)
    }
}

/*
 * Keeps the country picked in the popup on the view model, where checkStoreSetup reads it, and
 * shows its name; null picks change nothing.
 */
package com.app.tgtg.activities.alrivel

import app.ui.CountryPickerPopup
import com.app.tgtg.model.remote.Country

class CountrySelectionListener(private val fragment: AlriVelCountryFragment) : CountryPickerPopup.OnCountrySelectedListener {
    override fun onCountrySelected(country: Country?) {
        country?.let {
            fragment.viewModel.country = it
            fragment.binding?.label?.setText(it.displayName)
        }
    }
}

/*
 * Routes the country chosen in the country picker popup into the terms sheet through its shared
 * update routine.
 */
package app.login.terms

import com.app.tgtg.model.remote.Country
import app.ui.CountryPickerPopup

class CountryPickerListener(val fragment: TermsBottomSheetFragment) : CountryPickerPopup.OnCountrySelectedListener {
	override fun onCountrySelected(country: Country?) {
		TermsBottomSheetFragment.updateCountry(fragment, country)
	}
}

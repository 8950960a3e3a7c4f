/*
 * Runs a sign-up screen where the user picks a country and accepts its terms before registering
 * with the email passed in the intent. onCreate sets up the view binding and observers on the
 * LoginViewModel's navigation, countries and loginResult streams, then calls loadCountryList. When
 * the country list arrives, it builds the picker popup and preselects a country through
 * applyCountry. applyCountry is the one place that copies the chosen country into the view model,
 * the country label and the terms links, and the popup's listener calls back into it. The sign-up
 * button's enabled state follows the terms checkbox.
 */
package com.app.tgtg.activities.login.terms

import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import app.auth.addBottomMargin
import app.auth.addTopMargin
import app.auth.findCountryByIso
import app.auth.setStatusBarColor
import app.databinding.TermsAccessBinding
import base.BaseActivity as BaseTermsActivity
import app.ui.CountryPickerPopup
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.login.callbacks.signUpWithEmail
import kotlinx.coroutines.launch
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.model.remote.Country
import navigation.NavigationEvent
import app.extensions.onClick
import livedata.CallbackObserver

class TermsAccessActivity : BaseTermsActivity() {
    private val viewModel: LoginViewModel by viewModels()

    companion object {
        const val NO_VALUE = 0
    }

    private var countryPopup: CountryPickerPopup? = null
    private lateinit var binding: TermsAccessBinding
    /**
     * Called both after the country list loads and from the popup listener. A null country shows
     * the "no country selected" text and sets both links to empty strings, and a missing terms or
     * privacy URL also falls back to "".
     */
    fun applyCountry(country: Country?) {
        viewModel.country = country

        binding.termsView.setCountry(country)

        if (country == null) {
            binding.etCountryText.text = resources.getString(R.string.terms_no_country_selected)
            binding.termsView.setLinks(this, "", "")
        } else {
            binding.etCountryText.text = country.displayName
            binding.termsView.setLinks(
                this,
                country.termsUrl ?: "",
                country.privacyUrl ?: "",
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.terms_access_view, null, false)
        binding = TermsAccessBinding.bind(view)
        setContentView(view)

        // The email is null when the extra is absent, and the sign-up click handler then ignores
        // taps.
        viewModel.email = intent.getStringExtra("email")

        setStatusBarColor(window, this, R.color.neutral_10)

        binding.termsView.setChecked(false)

        // On every emission, the header takes the top margin and the content takes the bottom
        // margin.
        addDisposable(marginEmitter.subscribe { margins ->
            binding.header.addTopMargin(margins.top)
            binding.content.addBottomMargin(margins.bottom)
        })

        binding.termsView.apply {
            setChecked(false)

            this.reset()

            setOnChecked { value ->
                binding.btnSignup.isEnabled = value
            }
        }

        // Only NavigationEvent values start an activity, and when clearStack is set,
        // finishAffinity also closes the activities below this one in the task.
        viewModel.navigation.observe(this) { event ->
            if (event is NavigationEvent) {
                startActivity(event.toIntent(this))
                overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                if (event.clearStack) {
                    finishAffinity()
                }
            }
        }

        // An empty list is treated as a load failure, so the screen shows a toast and goes back.
        // countryPopup stays null until a non-empty list arrives, so taps on the country field do
        // nothing before then.
        viewModel.countries.observe(this) { result ->
            binding.loading.visibility = View.GONE

            if (result.isEmpty()) {
                Toast.makeText(
                    this@TermsAccessActivity,
                    R.string.generic_err_undefined_error,
                    Toast.LENGTH_SHORT,
                ).show()
                onBackPressedDispatcher.onBackPressed()
            } else {
                countryPopup = CountryPickerPopup(this, ArrayList(result), CountrySelectListener(this))
                viewModel.country = findCountryByIso(this, ArrayList(result))
                applyCountry(viewModel.country)
            }
        }

        // Only result code 2 is handled here. Its subCode is used as a string resource id for the
        // toast, and the screen then closes.
        viewModel.loginResult.observe(this, CallbackObserver { result ->
            if (result.code == 2) {
                if (null != result.subCode) {
                    Toast.makeText(this, result.subCode.toInt(), Toast.LENGTH_SHORT).show()
                }
                onBackPressedDispatcher.onBackPressed()
            }
        })

        // Starts the load whose result the countries observer handles.
        viewModel.loadCountryList()

        binding.etCountryText onClick {
            countryPopup?.showAtLocation(it, Gravity.CENTER, 0, 0)
        }

        binding.btnSignup onClick {
            // Both country and email must be set, or the tap is ignored.
            if (viewModel.country != null && viewModel.email != null) {
                viewModel.viewModelScope.launch { viewModel.signUpWithEmail() }
            }
        }

        binding.btnBack onClick {
            onBackPressedDispatcher.onBackPressed()
        }

        AnalyticsManager.instance.logEvent(AnalyticsEvent.SCREEN_USER_SIGNUP)
    }
}

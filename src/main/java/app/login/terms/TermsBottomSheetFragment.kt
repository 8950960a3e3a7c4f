/*
 * Runs a bottom sheet where a third-party login user picks a country and accepts terms before
 * Facebook or Google sign-in starts. onCreateView inflates the layout and builds the binding.
 * onViewCreated shows a spinner, observes countries, errors and login results from the
 * activity-scoped LoginViewModel, then requests the country list. The country title opens a picker
 * whose choice, like the initial country, goes through updateCountry. That routine keeps
 * viewModel.country and the consent view in step. The popup exists only after a non-empty country
 * list arrives, so taps on the title before that do nothing.
 */
package app.login.terms

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import app.login.callbacks.ThirdPartyLoginCallback as GoogleLoginListener
import app.login.callbacks.ThirdPartyLoginListener
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.login.terms.TermsConsentView
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.Country
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import app.databinding.LoginTermsBinding
import livedata.CallbackObserver as EventObserver
import extensions.setOnClickAction
import id.setVisible
import auth.model.LoginResult
import auth.model.LoginType
import app.ui.CountryPickerPopup
import sociallogin.FacebookLogin
import sociallogin.GoogleLogin
import app.auth.findCountryByIso
import app.auth.isNetworkConnected
import app.auth.postErrorToMain

class TermsBottomSheetFragment : BottomSheetDialogFragment() {

	/**
	 * Null until onCreateView finishes; every later access uses !!, so nothing here may run before
	 * the view is created.
	 */
	var binding: LoginTermsBinding? = null

	val viewModel: LoginViewModel by activityViewModels()

	/**
	 * Rebuilt on each non-empty countries emission.
	 */
	var countryPopup: CountryPickerPopup? = null

	override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
		val root = inflater.inflate(R.layout.terms_bottom_sheet, group, false)
		// Holds the id being looked up, so the exception below names the first missing view. For
		// example, if btnContinue exists but btnFacebookLogin does not, the message carries the
		// resource name of btnFacebookLogin.
		var id = R.id.btnContinue
        val primaryButton = ViewBindings.findChildViewById(root, R.id.btnContinue) as Button?
        if (primaryButton != null) {
            id = R.id.btnFacebookLogin
            val facebookLoginButton = ViewBindings.findChildViewById(root, R.id.btnFacebookLogin) as LoginButton?
            if (facebookLoginButton != null) {
                id = R.id.countryTitle
                val titleText = ViewBindings.findChildViewById(root, R.id.countryTitle) as TextView?
                if (titleText != null) {
                    id = R.id.etCountryText
                    val termsView = ViewBindings.findChildViewById(root, R.id.etCountryText) as TextView?
                    if (termsView != null) {
                        id = R.id.loading
                        val loadingView = ViewBindings.findChildViewById(root, R.id.loading) as TGTGLoadingView?
                        if (loadingView != null) {
                            id = R.id.termsView
                            val termsConsentView = ViewBindings.findChildViewById(root, R.id.termsView) as TermsConsentView?
                            if (termsConsentView != null) {
                                id = R.id.title
                                val titleText1 = ViewBindings.findChildViewById(root, R.id.title) as TextView?
                                if (titleText1 != null) {
                                    // The binding is built only when all seven lookups succeed;
                                    // any miss falls through to the exception.
                                    binding = LoginTermsBinding((root as ConstraintLayout), primaryButton,
                                        facebookLoginButton, termsView, loadingView, termsConsentView)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
		val missingId = root.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: ".plus(missingId))
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// 0 is View.VISIBLE and 8 is View.GONE; the spinner stays up until the countries LiveData
		// emits.
		binding!!.loadingView.setVisibility(0)
        viewModel.countries.observe(this, { countries ->
            binding!!.loadingView.setVisibility(8)
            // With no countries there is nothing to choose from, so the sheet shows a generic
            // error and closes.
            if (countries.isEmpty()) {
                Toast.makeText(context, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                dismiss()
            } else {
                countryPopup = CountryPickerPopup(requireContext(), ArrayList(countries), CountryPickerListener(this@TermsBottomSheetFragment))

                (viewModel).let {
                    // updateCountry handles a null result by showing the no-country placeholder
                    // and empty links.
                    it.country = findCountryByIso(requireContext(), ArrayList(countries))
                    updateCountry(this@TermsBottomSheetFragment, it.country)
                }
            }
        })

        // Any error from the view model is reported through postErrorToMain and closes the sheet.
        viewModel.errors.observe(this, EventObserver { error: Throwable ->
            postErrorToMain(requireContext(), error)
            dismiss()
        })

        viewModel.loginResult.observe(this, EventObserver { task: LoginResult ->
            when (task.code) {
                1, 3, 5 -> {}
                2 -> { Toast.makeText(requireContext(), resources.getText(task.subCode ?: R.string.generic_err_undefined_error), Toast.LENGTH_SHORT).show(); dismiss() }
                // Only code 4 keeps the sheet open: it hides the spinner and re-enables the button
                // so the user can retry.
                4 -> { binding!!.loadingView.setVisible(false); binding!!.primaryButton.isEnabled = (true) }
                6 -> { Toast.makeText(requireContext(), resources.getText(task.subCode ?: R.string.generic_err_undefined_error), Toast.LENGTH_SHORT).show(); dismiss() }
                7 -> { Toast.makeText(requireContext(), resources.getText(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), Toast.LENGTH_SHORT).show(); dismiss() }
                else -> { Toast.makeText(requireContext(), resources.getText(task.subCode ?: R.string.generic_error_servers_are_busy), Toast.LENGTH_SHORT).show(); dismiss() }
            }
        })
        // All three observers are attached before the load is requested.
        viewModel.loadCountryList()
        binding!!.titleText.setOnClickAction {
            countryPopup?.showAtLocation(it, Gravity.CENTER, 0, 0)
        }

        binding!!.termsConsentView.let {
            it.setThirdPartyMode(true)
            it.setupView()
            // The continue button is enabled exactly while the consent box is checked.
            it.setOnChecked { isChecked -> binding!!.primaryButton.isEnabled = (isChecked) }
        }

        binding!!.primaryButton.setOnClickAction {
            // When offline, only a toast is shown; the button stays enabled and no login starts.
            if (isNetworkConnected(requireContext())) {
                binding!!.primaryButton.isEnabled = (false)
                binding!!.loadingView.setVisibility(0)

                viewModel.let {
                    // Compares ordinals, so a null loginType gives null and falls into the Google
                    // branch.
                    when (it.loginType?.ordinal) {
                        LoginType.FACEBOOK_USER.ordinal -> {
                            val button = binding!!.facebookLoginButton
                            // The login object is stored on the view model and bound to a listener
                            // before the click, so the SDK's callback reaches the view model.
                            it.facebookLogin = FacebookLogin(requireContext(), button).apply {
                                listener = ThirdPartyLoginListener(it)
                            }
                            button.performClick()
                        }
                        else -> {
                            val activity = requireActivity()
                            val googleLogin = GoogleLogin(activity)
                            it.googleLogin = googleLogin
                            googleLogin.listener = GoogleLoginListener(it)
                            // Picks the Google sign-in intent that fits the client's sign-in mode
                            val intent: Intent = googleLogin.client.signInIntent
                            // The result goes to the host activity's onActivityResult with request
                            // code 4321, not to this fragment.
                            activity.startActivityForResult(intent, 4321)
                        }
                    }
                }
            } else {
                Toast.makeText(requireContext(), resources.getText(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), Toast.LENGTH_SHORT).show()
            }
        }
        AnalyticsManager.instance.logEvent(AnalyticsEvent.SCREEN_THIRDPARTY_TERMS)
    }

    companion object {

		/**
		 * Shared by the picker listener and the initial country setup. It needs a non-null binding
		 * and an attached activity. It writes the view model first, then the views.
		 */
		fun updateCountry(fragment: TermsBottomSheetFragment, country: Country?) {
			fragment.viewModel.country = country
			fragment.binding!!.termsConsentView.setCountry(country)

			if (country == null) {
				fragment.binding!!.titleText.setText(R.string.terms_no_country_selected)
				fragment.binding!!.termsConsentView.setLinks(fragment.requireActivity(), "", "")
			} else {
				fragment.binding!!.titleText.setText(country.displayName)
				// Missing terms or privacy URLs become empty strings.
				fragment.binding!!.termsConsentView.setLinks(fragment.requireActivity(), country.termsUrl ?: "", country.privacyUrl ?: "")
			}
		}
	}
}

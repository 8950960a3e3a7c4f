/*
 * Runs the phone step of the store sign-up: the fields follow the view model's phone number and
 * country code LiveData, and Next checks what was typed. An empty field shows its error, disables
 * Next and adds a text watcher for later edits. Values equal to the stored user's go straight to
 * the country step. Changed values are set on that user, loading is posted, and
 * phoneOnNextCoroutine runs in the view model's scope.
 */
package com.app.tgtg.activities.alrivel

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.databinding.AlriVelPhoneBinding
import common.Resource
import app.extensions.onClick
import app.alrivel.PhoneErrorBottomWatcher
import app.alrivel.PhoneErrorTopWatcher
import app.alrivel.phoneOnNextCoroutine
import app.alrivel.AlriVelFragment
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import com.app.tgtg.R
import kotlinx.coroutines.launch

class AlriVelPhoneFragment : AlriVelFragment(R.layout.store_signup_phone_view) {

    /**
     * Bound in onViewCreated; the !! uses in the Next handler depend on that.
     */
    var binding : AlriVelPhoneBinding? = null

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        binding = AlriVelPhoneBinding.bind(view)
        val viewModel = viewModel

        viewModel.phoneNumberText.observe(viewLifecycleOwner, { phoneNumber ->
            binding?.phoneEditField?.setText(phoneNumber)

            // A null number keeps the layout's title and description; any non-null value, even the
            // empty string the view model prefills when the user has no number, switches to the
            // phone texts.
            phoneNumber?.also {
                binding?.title?.setText(R.string.join_tgtg_phone_title)
                binding?.description?.setText(R.string.join_tgtg_phone_description)
            }
        })

        viewModel.countryCodeText.observe(viewLifecycleOwner, { countryCode ->
            binding?.countryCodeEditField?.setText(countryCode)
        })

        binding!!.btnNext.onClick {
            val binding = binding!!
            val phoneCountryCode = binding.countryCodeEditField.text.toString()
            val phoneNumber = binding.phoneEditField.text.toString()

            // The country code is checked first, so with both fields empty only its error shows.
            if (phoneCountryCode.isEmpty()) {
                binding.tvCCError.visibility = View.VISIBLE
                binding.btnNext.isEnabled = false
                binding.countryCodeEditField.addTextChangedListener(PhoneErrorTopWatcher(this))
            } else if (phoneNumber.isEmpty()) {
                binding.tvPNoError.visibility = View.VISIBLE
                binding.btnNext.isEnabled = false
                binding.phoneEditField.addTextChangedListener(PhoneErrorBottomWatcher(this))
            } else {
                AlriVelFragment.hideKeyboard(activity)

                val user = viewModel.userRepository.getUser()
                // Both values must match to skip the save; a change in either one triggers it.
                if (phoneCountryCode == user.phoneCountryCode && phoneNumber == user.phoneNumber) {
                    viewModel.navigationEvent.postValue(
                        Resource(R.id.action_alriVelPhoneFragment_to_alriVelCountryFragment))
                } else {
                    // Loading is shown before the save starts; it is cleared when the save returns.
                    viewModel.loadingEvent.postValue(Resource(true))
                    user.phoneCountryCode = phoneCountryCode
                    user.phoneNumber = phoneNumber
                    // The save runs in the view model's scope, not the fragment's lifecycle.
                    viewModel.viewModelScope.launch {
                        phoneOnNextCoroutine(viewModel, user)
                    }
                }
            }
        }

        // Logged on every view creation.
        AnalyticsManager.instance.logEvent(AnalyticsEvent.SCREEN_STORE_SIGNUP_STORE_PHONE)
    }

}

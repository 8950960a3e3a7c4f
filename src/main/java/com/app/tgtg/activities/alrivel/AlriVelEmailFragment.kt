/*
 * Runs the email step of the store sign-up: it binds the layout after checking its required views,
 * copies the view model's emailText into the input field, and passes the address to emailOnNext
 * only once isInvalidEmail accepts it. While the user types, the next button is enabled for any
 * non-empty text and the error is hidden. The format check runs on tap, and a failing address
 * shows tvError and disables the button.
 */
package com.app.tgtg.activities.alrivel

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.isInvalidEmail
import app.databinding.EmailFragmentBinding
import app.alrivel.AlriVelFragment
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import com.app.tgtg.R
import extensions.setOnClick
import extensions.setOnTextChanged

class AlriVelEmailFragment : AlriVelFragment(R.layout.store_signup_email_view) {
    private lateinit var binding: EmailFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The required views are checked in the same order-based way as the other steps. The
        // exception names the first missing id, and the cast throws if the root view is not a
        // ConstraintLayout.
        binding = run {
            // Remembers which view is being looked up for the error message
            var missingId = R.id.btnNext
            val btnNext: Button? = ViewBindings.findChildViewById(view, R.id.btnNext)
            if (btnNext != null) {
                missingId = R.id.description
                val description: TextView? = ViewBindings.findChildViewById(view, R.id.description)
                if (description != null) {
                    missingId = R.id.emailEditField
                    val emailEditField: EditText? = ViewBindings.findChildViewById(view, R.id.emailEditField)
                    if (emailEditField != null) {
                        missingId = R.id.title
                        val title: TextView? = ViewBindings.findChildViewById(view, R.id.title)
                        if (title != null) {
                            missingId = R.id.tvError
                            val tvError: TextView? = ViewBindings.findChildViewById(view, R.id.tvError)
                            if (tvError != null) {
                                view as ConstraintLayout
                                return@run EmailFragmentBinding.bind(view)
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        viewModel.emailText.observe(viewLifecycleOwner) {
            if (::binding.isInitialized) {
                binding.emailEditField.setText(it)
                // setText(null) leaves the field empty. Only a non-null email switches the title
                // and description to the email strings.
                if (it != null) {
                    binding.title.setText(R.string.join_tgtg_email_title)
                    binding.description.setText(R.string.join_tgtg_email_description)
                }

                // Here the enabled state follows the full format check. After this, typing only
                // needs non-empty text to turn the button back on.
                binding.btnNext.isEnabled = !binding.emailEditField.text.toString().isInvalidEmail()
            }
        }

        binding.emailEditField.setOnTextChanged {
            binding.btnNext.isEnabled = it.isNotEmpty()
            binding.tvError.visibility = View.INVISIBLE
        }

        binding.btnNext.setOnClick {
            // An address that fails the check is kept in the field. The error stays visible until
            // the next edit hides it again.
            if (binding.emailEditField.text.toString().isInvalidEmail()) {
                binding.tvError.visibility = View.VISIBLE
                binding.btnNext.isEnabled = false
            } else {
                binding.tvError.visibility = View.INVISIBLE
                binding.btnNext.isEnabled = true
                // The keyboard is hidden first, and then the field text is passed to emailOnNext
                // exactly as typed.
                hideKeyboard(activity)
                viewModel.emailOnNext(binding.emailEditField.text.toString())
            }
        }

        AnalyticsManager.instance.logEvent(AnalyticsEvent.SCREEN_STORE_SIGNUP_STORE_EMAIL)
    }
}

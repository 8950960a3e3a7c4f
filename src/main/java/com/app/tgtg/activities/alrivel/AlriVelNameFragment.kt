/*
 * Runs the name step of the store sign-up: after checking that the layout holds its required
 * views, it paints the status bar and the toolbar in the neutral colour. The next button stays
 * disabled until the name field has text. Tapping next hides the keyboard and passes the field
 * text to nameOnNext.
 */
package com.app.tgtg.activities.alrivel

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.auth.setStatusBarColor
import app.databinding.NameFragmentBinding
import app.alrivel.AlriVelFragment
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import com.app.tgtg.R
import extensions.setOnClick
import extensions.setOnTextChanged

class AlriVelNameFragment : AlriVelFragment(R.layout.store_signup_name_view) {

    private lateinit var binding: NameFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only btnNext, nameEditField and title are required on this screen. The exception names
        // the first one missing, and the cast throws if the root view is not a ConstraintLayout.
        binding = run {
            // Remembers which view is being looked up for the error message
            var missingId = R.id.btnNext
            val btnNext: Button? = ViewBindings.findChildViewById(view, R.id.btnNext)
            if (btnNext != null) {
                missingId = R.id.nameEditField
                val nameEditField: EditText? = ViewBindings.findChildViewById(view, R.id.nameEditField)
                if (nameEditField != null) {
                    missingId = R.id.title
                    val title: TextView? = ViewBindings.findChildViewById(view, R.id.title)
                    if (title != null) {
                        view as ConstraintLayout
                        return@run NameFragmentBinding.bind(view)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        val window = requireActivity().window
        val activity = requireActivity()
        setStatusBarColor(
            window,
            activity, R.color.neutral_10
        )

        toolbar!!.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.neutral_10))
        // The button starts disabled, and only the text listener below turns it on. For example,
        // typing "A" enables it and deleting it disables it again.
        binding.btnNext.isEnabled = false
        binding.btnNext.setOnClick {
            hideKeyboard(this.activity)
            // The text is passed on exactly as typed. Because the button is disabled for empty
            // text, an empty name is not sent from this screen.
            viewModel.nameOnNext(binding.nameEditField.text.toString())
        }

        binding.nameEditField.setOnTextChanged {
            binding.btnNext.isEnabled = it.isNotEmpty()
        }

        // This screen event is logged once each time the view is created, not on every tap.
        AnalyticsManager.instance.logEvent(AnalyticsEvent.SCREEN_STORE_SIGNUP_STORE_NAME)
    }
}

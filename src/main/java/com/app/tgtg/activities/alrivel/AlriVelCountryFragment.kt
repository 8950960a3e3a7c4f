/*
 * Shows the country step of the store sign-up: it checks that the layout holds every required
 * view, builds a country picker popup from the view model's country list, and asks for
 * confirmation before the next action runs. Countries arrive through countryListData after
 * fetchCountryList is requested. Each list that arrives rebuilds the popup and sets the label's
 * click handler again. A separate callback, passed along with busyEvent, sets the result to OK and
 * opens the bottom navigation dialog on the store destination.
 */
package com.app.tgtg.activities.alrivel

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.a_2
import app.auth.BottomNavDialog
import app.databinding.ActionButtonHolder
import app.alrivel.CountryNextAction
import app.alrivel.AlriVelFragment
import app.ui.CountryPickerPopup
import app.ui.ConfirmPopupBuilder
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import com.app.tgtg.R
import extensions.setOnClick

class AlriVelCountryFragment : AlriVelFragment(R.layout.store_signup_country_view) {

    lateinit var binding: ActionButtonHolder
    var countryAdapter: CountryPickerPopup? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The required views are checked in order, and the exception names the first one that is
        // missing. For example, if btnNext exists but countryField does not, the message names
        // countryField. Only btnNext and countryField are passed to the holder. description,
        // ivRightIcon and title only have to exist, and the cast throws if the root view is not a
        // ConstraintLayout.
        binding = run {
            // Remembers which view is being looked up for the error message
            var missingId = R.id.btnNext
            val btnNext: Button? = ViewBindings.findChildViewById(view, R.id.btnNext)
            if (btnNext != null) {
                missingId = R.id.countryField
                val countryField: TextView? = ViewBindings.findChildViewById(view, R.id.countryField)
                if (countryField != null) {
                    missingId = R.id.description
                    val description: TextView? = ViewBindings.findChildViewById(view, R.id.description)
                    if (description != null) {
                        missingId = R.id.ivRightIcon
                        val ivRightIcon: ImageView? = ViewBindings.findChildViewById(view, R.id.ivRightIcon)
                        if (ivRightIcon != null) {
                            missingId = R.id.title
                            val title: TextView? = ViewBindings.findChildViewById(view, R.id.title)
                            if (title != null) {
                                view as ConstraintLayout
                                return@run ActionButtonHolder(btnNext, countryField)
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. Each
        // list it receives replaces countryAdapter with a new popup built around
        // CountrySelectionListener.
        viewModel.countryListData.observe(this.viewLifecycleOwner) { countries ->
            countryAdapter = CountryPickerPopup(
                context,
                countries,
                CountrySelectionListener(this)
            )

            binding.label.setOnClick(PopupShowListener(this))
            // When the view model already has a country, its display name goes on the label. A
            // null country leaves the label text unchanged.
            viewModel.country?.let {
                binding.label.text = it.displayName
            }
        }
        // The callback ignores its Boolean argument. Whenever it runs, it sets RESULT_OK on the
        // host and starts the store dialog. The cast throws if the fragment is not hosted by
        // AlriVelActivity.
        a_2.s(viewModel.busyEvent, viewLifecycleOwner) { _: Boolean ->
            val activity = (this.activity as AlriVelActivity)
            activity.setResult(Activity.RESULT_OK)
            BottomNavDialog(activity).apply {
                setDestination(BottomNavDialog.Destination.MY_STORE)
                enterAnim = R.anim.rotate_in
                exitAnim = R.anim.rotate_out
            }.start()
        }

        viewModel.fetchCountryList()
        // Tapping next only opens the confirmation popup, and CountryNextAction(this) runs from
        // its positive button. The confirmation screen event is logged on every tap, whether or
        // not the user confirms.
        binding.actionButton.setOnClick {
            val builder = ConfirmPopupBuilder(activity)
            builder.setTitle(R.string.join_tgtg_convert_to_store_dialog_title)
            builder.setDescription(R.string.join_tgtg_convert_to_store_dialog_description)
            builder.setPositiveText(R.string.join_tgtg_convert_to_store_dialog_positive)
            builder.setPositiveBtnAction(CountryNextAction(this))
            builder.setNegativeText(R.string.join_tgtg_convert_to_store_dialog_negative)
            builder.show()
            AnalyticsManager.instance.logEvent(AnalyticsEvent.SCREEN_STORE_SIGNUP_STORE_CONFIRMATION)
        }
        // This screen event is logged once each time the view is created.
        AnalyticsManager.instance.logEvent(AnalyticsEvent.SCREEN_STORE_SIGNUP_STORE_COUNTRY)
    }
}

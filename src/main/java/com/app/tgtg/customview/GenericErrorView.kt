/*
 * Turns a list screen's ViewState into one of a few fixed combinations of title, message and
 * button, and hides itself for a null state. showError picks the strings and the click action for
 * each state and hands them to show. show sets the texts and decides whether the button appears.
 * Location states without an action of their own fall back to chooseLocation, which starts the
 * location picker from the hosting activity.
 */
package com.app.tgtg.customview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.databinding.GenericErrorViewBinding
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager
import state.ViewState

/**
 * Shows what a list screen shows instead of its content: a title, a message and, when the state
 * offers one, a button (retry, choose location, change filters...).
 */
class GenericErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Inflated into this FrameLayout at construction, so the children exist before the first
     * showError call.
     */
    val binding: GenericErrorViewBinding = GenericErrorViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The animation view starts hidden, and nothing in this class shows it again.
        binding.animationView.visibility = View.GONE
    }

    /** Shows the given state; a null state hides the view. */
    fun showError(state: ViewState?) {
        // A null state takes the view out of layout instead of leaving an empty box.
        if (state == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // Each branch wraps the state's no-argument action, when there is one, in a click
        // listener; a null action leaves the listener null, and show then hides the button.
        when (state) {
            ViewState.NoInternet, ViewState.NoInternetError ->
                show(R.string.browse_list_no_internet_title, R.string.browse_list_no_internet_message,
                    R.string.browse_list_no_internet_action_text, state.action?.let { a -> { _: View -> a() } })
            // For the location states a null action is replaced by chooseLocation, so these states
            // always show the button.
            ViewState.LocationRequired, ViewState.NoLocation, ViewState.NoLocationSelected, ViewState.NoSelectedLocation ->
                show(R.string.browse_list_error_no_location_selected_title, R.string.browse_list_error_no_location_selected_message,
                    R.string.browse_list_error_no_location_selected_action_text, state.action?.let { a -> { _: View -> a() } } ?: ::chooseLocation)
            // Empty results pass label 0 and no listener, so these states never show a button.
            ViewState.NoLocationResults, ViewState.Empty, ViewState.ViewStateEmpty ->
                show(R.string.browse_list_error_no_results_location_title, R.string.browse_list_error_no_results_location_message,
                    0, null)
            // The search's empty results: with filters on (the action reloads), or for a search text (the action closes the search).
            is ViewState.WithAction ->
                show(R.string.browse_list_error_no_results_filter_title, R.string.browse_list_error_no_results_filter_message,
                    R.string.browse_list_no_internet_action_text, state.action?.let { a -> { _: View -> a() } })
            is ViewState.WithSecondaryAction ->
                show(R.string.discover_search_no_stores_title, R.string.discover_search_no_stores_description,
                    R.string.discover_search_close, state.action?.let { a -> { _: View -> a() } })
            is ViewState.NoFilterResults, is ViewState.ViewStateError ->
                show(R.string.browse_list_error_no_results_filter_title, R.string.browse_list_error_no_results_filter_message,
                    R.string.browse_list_error_no_results_filter_action_text, state.action?.let { a -> { _: View -> a() } })
            else ->
                show(0, R.string.generic_error_servers_are_busy, R.string.browse_list_no_internet_action_text,
                    state.action?.let { a -> { _: View -> a() } })
        }
    }

    /** Opens the location picker, as the map page's "Choose location" does (the location bar hides while no place is chosen). */
    private fun chooseLocation(view: View) {
        // findActivity walks from the view's context, which may be a Hilt fragment context
        // wrapper, up to the hosting Activity.
        val activity = FragmentComponentManager.findActivity(context) as Activity
        // Started for a result, so the chosen location comes back to the hosting activity's
        // onActivityResult with this request code.
        activity.startActivityForResult(Intent(activity, LocationPickerActivity::class.java).putExtra("IS_ONBOARDING", false), 1212)
        // The transition applies to the activity start just made, so this call has to follow
        // startActivityForResult.
        activity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
    }

    /**
     * A resource id of 0 means none: a 0 title hides the title, and a 0 label hides the button.
     */
    private fun show(titleRes: Int, messageRes: Int, actionRes: Int, action: ((View) -> Unit)?) {
        with(binding) {
            titleText.visibility = if (titleRes != 0) View.VISIBLE else View.GONE
            // Id 0 never names a string, so setText is called only with a real id.
            if (titleRes != 0) titleText.setText(titleRes)
            descriptionText.setText(messageRes)
            // The button needs both a label and a listener; e.g. a NoInternet state with a null
            // action gets a label but stays hidden.
            if (action != null && actionRes != 0) {
                actionButton.visibility = View.VISIBLE
                actionButton.setText(actionRes)
                actionButton.setOnClickListener(action)
            } else {
                actionButton.visibility = View.GONE
                // The old listener is dropped, so no action from an earlier state stays attached.
                actionButton.setOnClickListener(null)
            }
        }
    }
}

/*
 * Builds the CO2e-saved screen. onCreate inflates the layout and hooks the three DranoNiaViewModel
 * streams to the result, loading and error handlers. It then fills the toolbar and four option
 * rows, posts the loading flag, starts FetchDataCoroutine.fetchData and tracks the screen. Texts
 * switch on q_2.x0() between pound/US strings and kilogram strings. showError swaps the content
 * for the error view, and onDestroy clears the popup and the back callback.
 */
package com.app.tgtg.activities.tabmorestuff.dranonia

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.q_2
import androidx.activity.viewModels
import events.observeEvent
import androidx.lifecycle.viewModelScope
import navigation.closeActivity
import app.auth.setStatusBarColor
import base.BaseActivity
import app.dranonia.DranoNiaResponseHandler
import app.dranonia.FetchDataCoroutine
import app.dranonia.FetchErrorHandler
import app.dranonia.LoadingStateHandler
import app.databinding.ScrollErrorBinding
import app.order.UserDataManager
import app.ui.LoadingPopup
import analytics.AnalyticsEvent
import com.adyen.checkout.qrcode.ViewClickDispatcher
import com.app.tgtg.R
import kotlinx.coroutines.launch
import state.ViewState
import config.AppConfig as PreferencesHolder

class DranoNiaActivity : BaseActivity() {

    /**
     * Assigned first thing in onCreate; showError or anything else reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ScrollErrorBinding

    private val viewModel: DranoNiaViewModel by viewModels()
    /**
     * Lazy, so the isShowing check in onDestroy creates a popup if nothing used it earlier.
     */
    val helper by lazy { LoadingPopup(this) }

    companion object {
        /**
         * Hides the popup and scroll content, shows the error view and drops the info button. The
         * one-argument showError inside resolves to the error view's method, not this two-argument
         * function.
         */
        fun showError(activity: DranoNiaActivity, viewState: ViewState) {
            with(activity) {
                helper.hideLoading()
                binding.scrollView.visibility = View.GONE
                with(binding.errorView) {
                    visibility = View.VISIBLE
                    activity.binding.includedToolbar.actionButton.visibility = View.GONE
                    showError(viewState)
                }
            }
        }
    }

    /**
     * Enabled from construction, so back always closes with animation until onDestroy removes it.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closeActivity(this@DranoNiaActivity, withAnimation = true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScrollErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(window) { setStatusBarColor(this@DranoNiaActivity, R.color.beige_10) }

        onBackPressedDispatcher.addCallback(backPressedCallback)

        // Each observer is tied to this activity's lifecycle. isLoading is the same LiveData as
        // loadingStateView, so the postValue further down reaches LoadingStateHandler.
        with(viewModel) {
            dranoNiaResult.observeEvent(
                this@DranoNiaActivity,
                DranoNiaResponseHandler(this@DranoNiaActivity)
            )
            isLoading.observe(
                this@DranoNiaActivity,
                LoadingStateHandler(this@DranoNiaActivity)
            )
            errorResult.observeEvent(
                this@DranoNiaActivity,
                FetchErrorHandler(this@DranoNiaActivity, this)
            )
        }

        // Goes through the dispatcher so the toolbar arrow and system back share
        // backPressedCallback.
        binding.includedToolbar.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.includedToolbar.actionButton.setOnClickListener(ViewClickDispatcher(10, this))

        with(binding.includedToolbar) {
            with(titleText) {
                text = getString(R.string.co2e_saved_toolbar_title)
                contentDescription = getString(R.string.voice_over_co2e_saved_title)
            }
            with(actionButton) {
                setImageResource(R.drawable.system_icon_info_neutral_80)
                contentDescription = getString(R.string.voice_over_co2e_saved_info_icon)
            }
        }

        with(binding.includedBinding) {
            totalText.text = getString(R.string.co2e_saved_total_saved)
            iconView.setImageResource(R.drawable.gfx_co2e_icon_small)
            // pounds instead of kilograms
            totalNumberText.text = if (q_2.x0()) {
                getString(R.string.co2e_saved_lb_value).format(
                    (PreferencesHolder.getImpact().dranoNia * 2.2046).toInt()
                )
            } else {
                getString(R.string.co2e_saved_kg_value).format(
                    PreferencesHolder.getImpact().dranoNia
                )
            }
        }

        with(binding) {
            if (q_2.x0()) {
                optionOne.titleText.text = getString(R.string.co2e_saved_electricity_usa_message)
            } else {
                // Case-insensitive match; a null countryIso makes the comparison null, so it falls
                // to the European message.
                if (UserDataManager.getUserData().countryIso?.equals("CA", true) == true) {
                    optionOne.titleText.text =
                        getString(R.string.co2e_saved_electricity_canadian_message)
                } else {
                    optionOne.titleText.text =
                        getString(R.string.co2e_saved_electricity_european_message)
                }
            }
            optionOne.icon.setImageResource(R.drawable.gfx_electricity)
            optionFour.titleText.text = getString(R.string.co2e_saved_phone_charges_message)
            optionFour.icon.setImageResource(R.drawable.gfx_smartphone)
            optionTwo.titleText.text = getString(R.string.co2e_saved_hot_coffee_message)
            optionTwo.icon.setImageResource(R.drawable.gfx_hot_coffee)
            // Text and voice-over description change together, so both must be edited for a new
            // variant.
            if (q_2.x0()) {
                optionThree.titleText.text =
                    getString(R.string.co2e_saved_hot_showering_usa_message)
                optionThree.titleText.contentDescription =
                    getString(R.string.voice_over_co2e_saved_hot_showering_usa_message)
            } else {
                optionThree.titleText.text = getString(R.string.co2e_saved_hot_showering_message)
                optionThree.titleText.contentDescription =
                    getString(R.string.voice_over_co2e_saved_hot_showering_message)
            }
            optionThree.icon.setImageResource(R.drawable.gfx_showers)
        }

        // postValue delivers later on the main thread, not synchronously, but it is queued before
        // the fetch starts.
        viewModel.loadingStateView.postValue(true)

        // Runs in viewModelScope, so the fetch is cancelled when the ViewModel is cleared rather
        // than when the activity is recreated.
        viewModel.viewModelScope.launch { FetchDataCoroutine.fetchData(viewModel) }
        viewModel.co2eRepository.trackScreen(AnalyticsEvent.SCREEN_CO2_SAVED)

        // Reported before the fetched data arrives.
        reportFullyDrawn()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only hides a showing popup, so it does not act on one already dismissed.
        if (helper.isShowing) {
            helper.hideLoading()
        }
        backPressedCallback.remove()
    }
}

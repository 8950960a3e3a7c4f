/*
 * Lets the user accept or refuse a refund with two buttons, sends that choice through the
 * contact-us repository, and shows a confirmation popup on success. Both buttons go through
 * requestRefund. It checks connectivity, shows a loading overlay and launches a coroutine that
 * validates the token, submits the choice, and retries once after a token refresh on a 401. The
 * request carries a refundingUuid read from the view model's saved state. On success,
 * showRefundDialog sets the popup's dismiss action before showing the state. Both the back press
 * and the state-3 dismissal set result 1002 and finish with the slide-out transition.
 */
package com.app.tgtg.activities.tabmorestuff.contactus.autorefund

import analytics.AnalyticsEvent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import app.auth.TokenUtil
import app.auth.isNetworkConnected
import app.auth.postErrorToMain
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.support.RefundType
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import app.databinding.DualButtonBinding
import app.contactus.ConfirmationPopup
import id.isHttpError
import okhttp3.ResponseBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.ui.LoadingPopup

class AutoRefundActivity : BaseActivity() {
    companion object {
        /**
         * For type 3, dismissing the popup sets result 1002, finishes and plays the slide-out
         * animation; any other type only finishes. The dismiss action is reassigned on every call,
         * so the last call's action is the one used.
         */
        fun showRefundDialog(activity: AutoRefundActivity, type: Int) {
            if (type == 3) {
                activity.dialog.apply {
                    dismissAction = Runnable {
                        activity.setResult(1002)
                        activity.finish()
                        activity.overridePendingTransition(
                            R.anim.stay,
                            R.anim.slide_out_from_top_to_bottom
                        )
                    }
                }
            } else {
                activity.dialog.dismissAction = Runnable { activity.finish() }
            }
            activity.dialog.showState(type)
        }
    }

    private val viewModel by viewModels<AutoRefundViewModel>()
    private lateinit var binding: DualButtonBinding
    /**
     * Null until the first request, then reused by later ones, which is why hiding it uses safe
     * calls.
     */
    private var loadingOverlay: LoadingPopup? = null

    /**
     * Built on first access and shared by showRefundDialog and the back handler.
     */
    private val dialog by lazy {
        ConfirmationPopup(this)
    }

    // Back press closes the dialog and finishes the screen
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dialog.dismiss()
            // Gives the same result code as the type-3 dismiss path, so callers see 1002 either
            // way.
            setResult(1002)
            finish()
            overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DualButtonBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Register the back callback
        onBackPressedDispatcher.addCallback(backPressedCallback)

        // The secondary button refuses the refund and the primary button asks for it on the
        // original payment.
        binding.apply {
            secondaryButton.setOnClickListener {
                requestRefund(RefundType.REFUSE_REFUND)
            }
            primaryButton.setOnClickListener {
                requestRefund(RefundType.ORIGINAL_PAYMENT)
            }
        }

        // Runs on every onCreate, so a recreated activity logs the screen again.
        viewModel.analytics.logEvent(AnalyticsEvent.SCREEN_COMPENSATION)
        applyMargins()
    }

    /** The choice made on one of the two buttons; it is sent straight away. */
    fun selectRefundType(type: RefundType) {
        requestRefund(type)
    }

    /**
     * Sends the refund choice while a loading overlay is shown. On a 401 the token is
     * refreshed and the request is retried once.
     */
    fun requestRefund(type: RefundType) {
        // Returning here, before the overlay is shown, leaves no overlay visible when offline.
        if (!isNetworkConnected(this)) {
            Toast.makeText(
                this,
                R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        val loading = loadingOverlay ?: LoadingPopup(this).also { loadingOverlay = it }
        loading.showAtAnchor(binding.root)
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                TokenUtil.validateToken()
                val response = try {
                    submitRefundChoice(type)
                } catch (e: Exception) {
                    // Any other error, or a failed refresh, is rethrown to the outer catch, which
                    // hides the overlay and posts the error; a failure of the retry is not retried
                    // again.
                    if (!e.isHttpError(401) || !TokenUtil.refreshToken()) {
                        throw e
                    }
                    submitRefundChoice(type)
                }
                loadingOverlay?.hideLoading()
                // A null body counts as a failure and shows the busy-servers toast instead of the
                // popup; analytics is logged only on success.
                if (response != null) {
                    viewModel.analytics.logEventWithValue(
                        AnalyticsEvent.ACTION_COMPENSATION_SELECTED, "Answer", true
                    )
                    // Accepting leads to popup state 3 and refusing to state 4; any other
                    // RefundType shows nothing.
                    when (type) {
                        RefundType.ORIGINAL_PAYMENT -> {
                            runOnUiThread {
                                showRefundDialog(this@AutoRefundActivity, 3)
                            }
                        }

                        RefundType.REFUSE_REFUND -> {
                            runOnUiThread {
                                showRefundDialog(this@AutoRefundActivity, 4)
                            }
                        }

                        else -> {}
                    }
                } else {
                    Toast.makeText(
                        this@AutoRefundActivity,
                        R.string.generic_error_servers_are_busy,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (t: Throwable) {
                loadingOverlay?.hideLoading()
                postErrorToMain(this@AutoRefundActivity, t)
            }
        }
    }

    /**
     * If nothing is stored under "supportTicketResponse", the request is built with a null
     * refundingUuid.
     */
    private suspend fun submitRefundChoice(type: RefundType): ResponseBody? {
        return viewModel.contactUsRepository.sendRefundChoice(
            ConsumerRefundChoiceRequest(
                viewModel.savedStateHandle.get<ConsumerSupportResponse>("supportTicketResponse")?.refundingUuid,
                type
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the back callback from the dispatcher once the activity is gone.
        backPressedCallback.remove()
    }
}

/*
 * Shows a post-purchase screen explaining why to add a phone number, using the opt-in template
 * with a static image. onCreate reads the receipt id and destinations from the intent, fills in
 * the texts and image, logs the screen view and wires the buttons. The positive button opens
 * PhonePromptActivity with both values under key strings that match that activity's own. The
 * negative button and back share one callback that marks the prompt dismissed and finishes.
 */
package com.app.tgtg.activities.postpurchase.phoneexplanation

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import app.ui.flow.MarginActivity
import listeners.LambdaClickListener
import com.app.tgtg.R
import config.AppConfig
import app.databinding.OptInTemplateBinding
import observers.ObserverWrapper
import phoneexplanation.ExplanationMarginsBinder
import compat.ContextColors.DrawableLoader
import android.content.Intent
import com.app.tgtg.activities.postpurchase.phone.PhonePromptActivity

/**
 * Post-purchase screen explaining why to add a phone number,
 * with a "positive" and a "negative" button.
 */
class PhoneExplanationActivity : MarginActivity() {

    lateinit var binding: OptInTemplateBinding


    /**
     * May be null; it is forwarded as is, and PhonePromptActivity reads its receipt id under the
     * same key.
     */
    private var receiptId: String? = null

    /**
     * Forwarded unchanged, and PhonePromptActivity turns a missing list into an empty one.
     */
    private var destinations: ArrayList<String>? = null

    /**
     * Sets the same dismissed flag as PhonePromptActivity's back handling before finishing with
     * the slide animation.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            AppConfig.setPhonePromptDismissed(true)
            this@PhoneExplanationActivity.finish()
            this@PhoneExplanationActivity.overridePendingTransition(
                R.anim.slide_in_from_left_to_right,
                R.anim.slide_out_from_left_to_right
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        receiptId = intent.getStringExtra(RECEIPT_ID_INTENT_KEY)
        destinations = intent.getStringArrayListExtra(DESTINATIONS_INTENT_KEY)

        binding = OptInTemplateBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        // Added without a lifecycle owner, which is why onDestroy removes it.
        onBackPressedDispatcher.addCallback(backPressedCallback)

        binding.headerView.text = getString(R.string.phone_explanation_title)
        binding.descriptionView.text = getString(R.string.phone_explanation_description)
        binding.positiveButton.text = getString(R.string.phone_explanation_positive_button)
        binding.negativeButton.text = getString(R.string.phone_explanation_negative_button)

        // Loads the drawable through DrawableLoader with this activity as the context.
        binding.screenImageView.setImageDrawable(DrawableLoader.getDrawable(this, R.drawable.gfx_chat_icon_with_blob))

        AnalyticsManager.instance.logScreenView(AnalyticsEvent.SCREEN_PHONE_NUMBER)
        binding.positiveButton.setOnClickListener(LambdaClickListener { actionPositive() })
        binding.negativeButton.setOnClickListener(LambdaClickListener { actionNegative() })
        // ExplanationMarginsBinder applies emitted margins, and addDisposable ties the
        // subscription to the activity's disposables.
        val marginsObserver = ObserverWrapper(ExplanationMarginsBinder(this))
        marginEmitter.subscribe(marginsObserver)
        addDisposable(marginsObserver)


    }

    /** Goes on to the phone prompt with the receipt id and destinations this screen got. */
    private fun actionPositive() {
        // This screen is not finished, so leaving the prompt returns here.
        startActivity(Intent(this, PhonePromptActivity::class.java)
            .putExtra(RECEIPT_ID_INTENT_KEY, receiptId)
            .putStringArrayListExtra(DESTINATIONS_INTENT_KEY, destinations))
    }

    /** Declining is the same as leaving by back: the prompt counts as dismissed. */
    private fun actionNegative() {
        backPressedCallback.handleOnBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the owner-less callback from the dispatcher when the activity is destroyed.
        backPressedCallback.remove()
    }

    /**
     * These strings equal PhonePromptActivity's keys, which lets actionPositive forward the extras
     * under this class's own constants.
     */
    companion object {
        const val RECEIPT_ID_INTENT_KEY = "receiptId"
        const val DESTINATIONS_INTENT_KEY = "destinations"
    }

}

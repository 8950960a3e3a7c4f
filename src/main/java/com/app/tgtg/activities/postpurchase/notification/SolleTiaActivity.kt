/*
 * Shows a post-purchase notification opt-in screen on the shared opt-in template. onCreate reads
 * the receipt id and destinations from the launching intent, fills in the texts and a Lottie
 * animation, and wires both buttons. The permission result goes to a ResultHandler together with
 * the view model and those two fields. The positive button delegates to ActionConsumer, while the
 * negative button and the back gesture share one callback that finishes with a slide animation.
 */
package com.app.tgtg.activities.postpurchase.notification

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import com.airbnb.lottie.LottieCompositionFactory
import listeners.LambdaClickListener
import com.app.tgtg.R
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission as ExplanationResultContract
import app.databinding.OptInTemplateBinding
import base.BaseActivity as ExplanationActivity
import app.solletia.MarginsBinder
import solletia.ResultHandler
import observers.ObserverWrapper
import app.main.handlers.ActionConsumer

/**
 * Post-purchase screen asking the user to turn on notifications,
 * with a "positive" and a "negative" button.
 */
class SolleTiaActivity : ExplanationActivity() {

    /**
     * Obtained through the activity's ViewModel provider, so the instance outlives configuration
     * changes; it is only handed to the ResultHandler.
     */
    val viewModel: SolleTiaViewModel by viewModels()

    /**
     * Assigned in onCreate before any view access; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: OptInTemplateBinding

    /**
     * Set during onCreate; a launch through it delivers the contract's granted-or-denied Boolean
     * to the handler registered there.
     */
    lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Null when the intent lacks the extra; it is passed to the ResultHandler unchanged.
     */
    private var receiptId: String? = null

    private var destinations: ArrayList<String>? = null

    /**
     * Enabled from creation, so it takes every back press while registered; the negative button
     * calls it directly too.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            this@SolleTiaActivity.finish()
            this@SolleTiaActivity.overridePendingTransition(
                R.anim.slide_in_from_left_to_right,
                R.anim.slide_out_from_left_to_right
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The handler lambda reads these fields when a result arrives, not when it is registered,
        // so they must be set before any result can come.
        receiptId = intent.getStringExtra(RECEIPT_ID_INTENT_KEY)
        destinations = intent.getStringArrayListExtra(DESTINATIONS_INTENT_KEY)

        binding = OptInTemplateBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        // Added without a lifecycle owner, so the dispatcher keeps it until onDestroy removes it.
        onBackPressedDispatcher.addCallback(backPressedCallback)

        // Must run during onCreate, because AndroidX rejects registration once the activity is
        // started.
        requestPermissionLauncher = registerForActivityResult(
            ExplanationResultContract(),
            { result -> ResultHandler(this, viewModel, receiptId, destinations).handleResults(result) }
        )

        binding.headerView.text = getString(R.string.notification_explanation_title)
        binding.descriptionView.text = getString(R.string.notification_explanation_description)
        binding.positiveButton.text = getString(R.string.notification_explanation_positive_button)
        binding.negativeButton.text = getString(R.string.notification_explanation_negative_button)
        // The asset loads asynchronously, and the composition reaches the view only when this
        // listener fires.
        LottieCompositionFactory.fromAsset(this, NOTIFICATIONS_JSON_LOCATION)
            .addListener { composition -> binding.animationView.setComposition(composition) }
        binding.animationView.playAnimation()

        binding.positiveButton.setOnClickListener(LambdaClickListener { actionConsumer() })
        binding.negativeButton.setOnClickListener(LambdaClickListener { act() })
        // MarginsBinder applies values from marginEmitter; addDisposable ties the subscription to
        // the activity's disposables.
        val marginsObserver = ObserverWrapper(MarginsBinder(this))
        marginEmitter.subscribe(marginsObserver)
        addDisposable(marginsObserver)

        // onCreate runs again on recreation, so the screen view is logged again after, for
        // example, a rotation.
        AnalyticsManager.instance.logScreenView(AnalyticsEvent.SCREEN_POST_PURCHASE_NOTIFICATION)
    }

    /** Asks for the notification permission, or on older systems offers the notification settings. */
    private fun actionConsumer() {
        ActionConsumer(3, this).accept(null)
    }

    /** Declining leaves the screen the way back does. */
    private fun act() {
        backPressedCallback.handleOnBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Needed because the callback was added without an owner and would otherwise stay on the
        // dispatcher.
        backPressedCallback.remove()
    }

    companion object {
        const val RECEIPT_ID_INTENT_KEY = "receiptId"
        const val DESTINATIONS_INTENT_KEY = "destinations"
        const val NOTIFICATIONS_JSON_LOCATION = "notifications.json"
    }


}

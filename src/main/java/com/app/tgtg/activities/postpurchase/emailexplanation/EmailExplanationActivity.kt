/*
 * Explains email opt-in after a purchase and lets the user accept or decline. The receipt id and
 * destinations from the launching intent are kept in fields and forwarded unchanged to
 * EmailPromptActivity when the positive button is pressed, and this screen stays open underneath
 * it. The negative button reuses the back-press callback, so declining takes the same path as
 * pressing back. Button margins follow marginEmitter through an observer that is handed to
 * addDisposable.
 */
package com.app.tgtg.activities.postpurchase.emailexplanation

import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import app.ui.flow.MarginActivity
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.email.EmailPromptActivity
import databinding.ExplanationBinding
import java.util.ArrayList
import listeners.LambdaClickListener
import app.postpurchase.email.ButtonMarginsAction
import observers.ObserverWrapper
import config.AppConfig

class EmailExplanationActivity : MarginActivity() {
	lateinit var binding: ExplanationBinding
	private var destinations: ArrayList<String>? = null
	private var receiptId: String? = null
	private val backPressCallback = object : OnBackPressedCallback(true) {
		override fun handleOnBackPressed() {
			// Declining and pressing back share this path, so AppConfig.setEmailPromptDismissed(true) runs in both cases
			// before the screen closes.
			AppConfig.setEmailPromptDismissed(true)
			finish()
			overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
		}
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		receiptId = intent.getStringExtra("receiptId")
		// May be null, and is forwarded as it is.
		destinations = intent.getStringArrayListExtra("destinations")
		binding = ExplanationBinding.inflate(layoutInflater)
		setContentView(binding.rootView)
		// Added without a lifecycle owner, which is why onDestroy removes it.
		onBackPressedDispatcher.addCallback(backPressCallback)
		binding.headerView.text = getString(R.string.email_order_opt_in_title)
		binding.descriptionView.text = getString(R.string.email_order_opt_in_description)
		binding.positiveButton.text = getString(R.string.email_order_opt_in_btn_yes)
		binding.negativeButton.text = getString(R.string.email_order_opt_in_btn_no)
		// The animation loads from assets asynchronously, so the view stays empty until the
		// listener sets the composition.
		LottieCompositionFactory.fromAsset(this, "letter_blob.json")
			.addListener { binding.animationView.setComposition(it) }
		// This is the same event EmailPromptActivity logs on resume, so accepting records it again
		// on the next screen.
		AnalyticsManager.instance.logEvent(AnalyticsEvent.SCREEN_POST_PURCHASE_EMAIL)
		binding.positiveButton.setOnClickListener(LambdaClickListener {
			startActivity(Intent(this, EmailPromptActivity::class.java)
				.putExtra("receiptId", receiptId)
				.putStringArrayListExtra("destinations", destinations))
		})
		// Calls the handler directly instead of going through onBackPressedDispatcher, so other
		// registered callbacks cannot intercept it.
		binding.negativeButton.setOnClickListener(LambdaClickListener { backPressCallback.handleOnBackPressed() })
		// ButtonMarginsAction gets this activity, and it is wrapped so that marginEmitter updates
		// reach it.
		val marginObserver = ObserverWrapper(ButtonMarginsAction(this))
		marginEmitter.subscribe(marginObserver)
		addDisposable(marginObserver)
	}
	
	override fun onDestroy() {
		super.onDestroy()
		backPressCallback.remove()
	}
	
	companion object {
		const val initialStep = 0
	}
}

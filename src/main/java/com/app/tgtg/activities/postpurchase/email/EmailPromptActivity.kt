/*
 * Hosts the post-purchase email prompt. onCreate builds an EmailPromptFragment, connects it to an
 * EmailPromptPresenter using the receipt id and destinations from the launching intent, and shows
 * the fragment's root view. Both fields are lateinit, so onCreate must run before
 * onAttachedToWindow or onResume touches them. q_2.b is saved under "entryUser" and put back when
 * the activity is recreated. Back closes the screen with a left-to-right slide.
 */
package com.app.tgtg.activities.postpurchase.email

import account.EntryUser
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.q_2
import androidx.lifecycle.lifecycleScope
import app.postpurchase.b
import app.ui.flow.MarginActivity
import com.app.tgtg.R
import app.postpurchase.email.EmailPromptFragment
import emailprompt.EmailPromptNavigator
import postpurchase.email.EmailPromptPresenter
import postpurchase.email.EmailPromptModel

open class EmailPromptActivity : MarginActivity() {
	private lateinit var emailPromptView: EmailPromptFragment
	private lateinit var emailPromptPresenter: EmailPromptPresenter
	private val backPressCallback = object : OnBackPressedCallback(true) {
		override fun handleOnBackPressed() {
			finish()
			overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
		}
	}
	
	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// Forwards the attachment to emailPromptView, which onCreate must already have assigned.
		emailPromptView.onAttachedToWindow()
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		emailPromptView = EmailPromptFragment(this)
		onBackPressedDispatcher.addCallback(backPressCallback)
		// Restores only when saved state exists and holds the key. On a first launch q_2.b is left
		// as it is.
		savedInstanceState?.getParcelable<EntryUser>("entryUser")?.also { q_2.b = it }
		// A missing "destinations" extra becomes an empty list, while a missing "receiptId" is
		// passed on as null.
		emailPromptPresenter = EmailPromptPresenter(emailPromptView, EmailPromptModel(this), EmailPromptNavigator(this), intent.getStringExtra("receiptId"), intent.getStringArrayListExtra("destinations") ?: ArrayList(), lifecycleScope)
		emailPromptView.setPresenter(emailPromptPresenter)
		setContentView(emailPromptView.root)
		applyMargins()
	}
	
	override fun onDestroy() {
		super.onDestroy()
		// The callback was added without a lifecycle owner, so it is removed by hand here.
		backPressCallback.remove()
	}
	
	override fun onResume() {
		super.onResume()
		(emailPromptPresenter.view as EmailPromptFragment).apply {
			setTitle(R.string.postpurchase_email_promt_title)
			setHint(R.string.postpurchase_email_promt_hint)
			setSkipBtnText(R.string.postpurchase_email_promt_skip_button)
		}
		// Logged on each resume, not once per creation.
		AnalyticsManager.instance.logEvent(AnalyticsEvent.SCREEN_POST_PURCHASE_EMAIL)
	}
	
	override fun onSaveInstanceState(outState: Bundle) {
		// Stores q_2.b so onCreate can restore it when the activity is recreated.
		outState.putParcelable("entryUser", q_2.b)
		super.onSaveInstanceState(outState)
	}
}

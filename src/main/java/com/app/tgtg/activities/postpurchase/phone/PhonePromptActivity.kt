/*
 * Hosts the post-purchase phone-number prompt as a hand-built view, model, router and presenter
 * set. onCreate creates the view first, then joins it with the model and router in a
 * PhonePromptPresenter, and links the presenter back before showing the view's root. An EntryUser
 * parcelable is saved in onSaveInstanceState and restored in onCreate. Leaving by back marks the
 * phone prompt as dismissed in AppConfig.
 */
package com.app.tgtg.activities.postpurchase.phone

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.q_2
import androidx.lifecycle.lifecycleScope
import app.postpurchase.b
import app.ui.flow.MarginActivity
import com.app.tgtg.R
import config.AppConfig
import account.EntryUser
import app.postpurchase.phone.PhonePromptFragment
import app.postpurchase.phone.PhonePromptModel
import app.postpurchase.phone.PhonePromptPresenter
import routing.PhonePromptRouter
import app.order.UserDataManager

open class PhonePromptActivity : MarginActivity() {

    /**
     * Built in onCreate and used again in onResume to refresh the phone prefix.
     */
    private lateinit var presenter: PhonePromptPresenter

    /**
     * Set in onCreate, which runs before the window attaches, so onAttachedToWindow can forward to
     * it.
     */
    private lateinit var view: PhonePromptFragment

    /**
     * Stores the dismissal before finishing, so leaving by back is remembered even though nothing
     * was entered.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            AppConfig.setPhonePromptDismissed(true)
            this@PhonePromptActivity.finish()
            this@PhonePromptActivity.overridePendingTransition(
                R.anim.slide_in_from_left_to_right,
                R.anim.slide_out_from_left_to_right
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        view.onAttachedToWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        view = PhonePromptFragment(this)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        // Restore the entry user from the saved instance state
        savedInstanceState?.let {
            // Only a non-null saved value is put back; otherwise the current value stays.
            savedInstanceState.getParcelable<EntryUser>(ENTRY_USER_KEY)?.let {
                q_2.b = it
            }
        }

        val model = PhonePromptModel(this)
        val router = PhonePromptRouter(this, 4, intent.getStringExtra(RECEIPT_ID_INTENT_KEY))
        // A missing destinations extra becomes an empty list, so the presenter never gets null.
        presenter = PhonePromptPresenter(
            view,
            model,
            router,
            intent.getStringArrayListExtra(DESTINATIONS_INTENT_KEY) ?: ArrayList(),
            lifecycleScope
        )
        view.setPresenter(presenter)
        // The root is shown only after the view has its presenter, and applyMargins runs once
        // content is set.
        setContentView(view.root)
        applyMargins()
    }

    override fun onDestroy() {
        super.onDestroy()
        backPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        // The prefix is refreshed on every resume, not only at creation; without a suggestion the
        // user types it.
        val newCountry = UserDataManager.getUserSettings().phoneCountryCodeSuggestion ?: return
        // Uses the presenter's view reference, which is the same PhonePromptFragment created in
        // onCreate.
        presenter.view.setPhonePrefixCountry(newCountry)
    }

    override fun onSaveInstanceState(outSate: Bundle) {
        // Saved under the key onCreate reads, so the value comes back when the activity is
        // recreated.
        outSate.putParcelable(ENTRY_USER_KEY, q_2.b)
        super.onSaveInstanceState(outSate)
    }

    companion object {
        const val ENTRY_USER_KEY = "entryUser"
        const val RECEIPT_ID_INTENT_KEY = "receiptId"
        const val DESTINATIONS_INTENT_KEY = "destinations"
    }
}

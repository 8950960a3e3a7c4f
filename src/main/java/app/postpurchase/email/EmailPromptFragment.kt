/*
 * A CoordinatorLayout that inflates the email prompt layout through data binding and wires its
 * controls to a presenter that setPresenter supplies later. Each handler calls the presenter
 * null-safely, so clicks before setPresenter do nothing. The send button, Enter and the keyboard's
 * done action all reach positiveBtnClicked, and skip reaches showDestinations. Editing the field
 * hides the error text.
 */
package app.postpurchase.email

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import app.databinding.EmailDialogBinding
import com.app.tgtg.R
import postpurchase.email.EmailPromptContract

/**
 * The view of the post-purchase email prompt (layout post_purchase_email_prompt_view): a title,
 * the email field with its hint and error, a send and a skip button. Clicks go to the presenter.
 */
class EmailPromptFragment(context: Context) : CoordinatorLayout(context) {

    /**
     * Inflated without a parent, so the binding's root is not a child of this layout; it shows
     * only where a caller adds root.
     */
    val binding: EmailDialogBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.post_purchase_email_prompt_view, null, false
    )

    var presenter: EmailPromptContract? = null
        private set

    val root: View
        get() = binding.root

    /** The address as typed, without surrounding blanks. */
    val enteredEmail: String
        get() = binding.emailField.text?.toString()?.trim() ?: ""

    init {
        binding.positiveButton.setOnClickListener { presenter?.positiveBtnClicked() }
        binding.negativeButton.setOnClickListener { presenter?.showDestinations() }
        // Enter or the keyboard's done action sends like the send button.
        binding.emailField.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                // performClick keeps one path for sending, through the button's own listener.
                binding.positiveButton.performClick()
            }
            // Returning true consumes every editor action, including ones that do not send.
            true
        }
        // Typing again hides the error of the last attempt.
        binding.emailField.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                binding.errorText.visibility = View.GONE
            }
        })
    }

    fun setPresenter(presenter: Any) {
        // The cast throws ClassCastException for anything that is not an EmailPromptContract.
        this.presenter = presenter as EmailPromptContract
    }

    fun setTitle(@StringRes title: Int) {
        binding.titleText.setText(title)
    }

    fun setHint(@StringRes hint: Int) {
        binding.hintText.setText(hint)
    }

    fun setSkipBtnText(@StringRes text: Int) {
        binding.negativeButton.setText(text)
    }
}

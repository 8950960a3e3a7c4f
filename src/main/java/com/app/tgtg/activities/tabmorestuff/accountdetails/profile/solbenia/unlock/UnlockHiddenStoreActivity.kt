/*
 * Lets the user type a hidden-store code and submit it with the continue button or the keyboard's
 * done action. The field is pre-filled from the "code" extra when the intent carries one.
 * Submitting passes the screen's views to UnlockClickListener, and the outcome comes back through
 * the view model's resultLiveData. System back and the toolbar back button share one callback.
 * onCreate inflates the binding before every other setup step, because each of them reads it.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.unlock

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaActivity
import databinding.GenericInputTemplateBinding
import extensions.setClickListener
import listeners.LambdaClickListener
import util.LambdaTextWatcher
import app.auth.hideKeyboard
import app.auth.setStatusBarColor
import app.databinding.UnlockHiddenStoreBinding
import app.unlock.UnlockClickListener
import app.unlock.UnlockResultHandler

class UnlockHiddenStoreActivity : BaseActivity() {
    val viewModel: UnlockHiddenStoreViewModel by viewModels()
    /**
     * The toolbar button calls this same callback, so both back paths behave alike; it is removed
     * again in onDestroy.
     */
    private val backPressCallback = BackPressCallback()
    lateinit var binding : GenericInputTemplateBinding
    /**
     * Guards against attaching a second text watcher if setListeners runs more than once.
     */
    private var textWatcherAdded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GenericInputTemplateBinding.inflate(layoutInflater)
        this.setContentView(binding.root)
        window.setStatusBarColor(this, R.color.neutral_10)
        onBackPressedDispatcher.addCallback(backPressCallback)
        initializeViews()
        setObservers()
        setListeners()
        reportFullyDrawn()
    }

    private fun setListeners() {
        binding.btnContinue.setClickListener {
            hideKeyboard(this)
            // Binds the unlock binding to the same root view, so the listener works on the views
            // already on screen.
            UnlockClickListener(this, UnlockHiddenStoreBinding.bind(binding.root)).invoke(it)
        }
        binding.toolbar.backButton.setOnClickListener(LambdaClickListener {
            backPressCallback.handleOnBackPressed()
        })
        // The done key clicks continue, so a keyboard submit takes the same path as a tap;
        // returning true consumes the action, and other actions fall through.
        binding.textField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.btnContinue.performClick()
                true
            } else {
                false
            }
        }

        if (!textWatcherAdded) {
            textWatcherAdded = true
            binding.textField.addTextChangedListener(
                LambdaTextWatcher {
                    // Any edit to the field hides the error text that showError made visible.
                    binding.tvError.visibility = View.GONE
                }
            )
        }
    }

    private fun setObservers() {
        // A true result goes back to the hidden stores screen (opened flagged to show success when
        // this is the task root) and closes this one; false only shows the generic error text.
        viewModel.resultLiveData.observe(this, UnlockResultHandler(this))
    }

    private fun initializeViews() {
        // Without the extra the field starts empty.
        val hiddenStoreCode = if (intent.hasExtra("code")) intent.getStringExtra(
            "code")
        else ""
        binding.toolbar.title.setText(R.string.unlock_hidden_store_header)
        binding.textField.setText(hiddenStoreCode)
        binding.textField.setHint(R.string.unlock_hidden_store_hint)
        binding.description.setText(R.string.unlock_hidden_store_description)
        // Plain single-class text with suggestions turned off.
        binding.textField.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_CLASS_TEXT
        binding.textField.isFocusable = true
        binding.textField.isFocusableInTouchMode = true
    }

    fun showError(errorCode: Int) {
        binding.tvError.setText(R.string.unlock_hidden_store_error)
        binding.tvError.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        backPressCallback.remove()
    }

    private inner class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // When nothing lies below this activity in its task, the hidden stores screen is
            // started first with the success flag false, so back lands there instead of ending the
            // task.
            if (isTaskRoot) {
                val intent = Intent(this@UnlockHiddenStoreActivity, SolbeNiaActivity::class.java)
                intent.putExtra("SHOW_UNLOCK_SUCCESS", false)
                startActivity(intent)
                overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
            hideKeyboard(this@UnlockHiddenStoreActivity)
            finish()
            // The closing slide runs left to right, the reverse of the one used when the stores
            // screen is opened.
            overridePendingTransition(
                R.anim.slide_in_from_left_to_right,
                R.anim.slide_out_from_left_to_right
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs 500 ms after every resume, so coming back to this screen also refocuses the field
        // and asks for the keyboard again.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.textField.requestFocus()
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(binding.textField, InputMethodManager.SHOW_IMPLICIT)
        }, 500)
    }
}

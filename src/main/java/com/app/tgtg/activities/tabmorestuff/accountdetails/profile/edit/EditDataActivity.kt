/*
 * One activity edits any of four profile fields. onCreate reads which field it is, shows only that
 * field's section, fills it from the stored user, wires the inputs, and then observes the view
 * model. submitChanges checks the input, writes it into the user object and asks the view model to
 * send the user data; an email change instead goes through setSource(2). Results come back through
 * the view model's LiveData and the helper lambdas, and a true value on saveSucceeded ends the
 * screen through FinishWithResultLambda. draftFirstValue and draftThirdValue keep the loaded name
 * and email, so saves that change nothing are skipped.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.databinding.ActivityEditDataBinding
import app.databinding.ToolbarBinding
import app.editdata.ui.BackPressLambda
import app.editdata.ui.CountryAdapter
import app.editdata.ui.EditorActionListener
import app.editdata.ui.EmailChangedVisibilityLambda
import app.editdata.ui.EmailStatusDialogLambda
import app.editdata.ui.EmailStatusUpdateLambda
import app.editdata.ui.ErrorToastLambda
import app.editdata.ui.FinishWithResultLambda
import app.editdata.ui.InitCountryUiCoroutine
import app.editdata.ui.OpenDialogLambda
import app.editdata.ui.SetButtonsEnabledLambda
import app.editdata.ui.StartVerificationLambda
import app.editdata.ui.VerifyHintToggleLambda
import app.ui.LoadingPopup
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import extensions.setOnClick
import kotlinx.coroutines.launch
import profile.ProfileField

/**
 * Edits one entry of the profile, the [ProfileField] passed as "DATA": the name, the phone number
 * with its country prefix, the country (picked from the list of countries), or the email address,
 * which is changed through the server's verification flow. Other entries are saved with the user
 * data; a successful save returns result 1004.
 */
class EditDataActivity : BaseActivity() {

    /**
     * Created through the activity's viewModels(), so it survives configuration changes.
     */
    val viewModel: EditDataViewModel by viewModels()

    /**
     * Assigned first thing in onCreate, before any other member reads it.
     */
    lateinit var binding: ActivityEditDataBinding

    /**
     * Never created in this class; onDestroy hides it only if something else has set it.
     */
    var loadingPopup: LoadingPopup? = null

    /**
     * Set in onCreate from the intent and read again by submitChanges.
     */
    private lateinit var field: ProfileField

    private lateinit var nameInput: EditText
    private lateinit var phoneNumberInput: EditText

    /** The country picked in the list; the user's country until another is picked. */
    private var selectedCountryIso: String? = null

    /**
     * Enabled from the start, so back always closes the screen with the slide animation, even with
     * unsaved edits.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
            overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyMargins()
        // Added without a lifecycle owner, so onDestroy removes it by hand.
        onBackPressedDispatcher.addCallback(backPressedCallback)

        // as? gives null for a missing extra or one of another type, and NAME is used then.
        field = intent.getSerializableExtra("DATA") as? ProfileField ?: ProfileField.NAME
        // requireViewById throws if the layout has no view with this id.
        nameInput = binding.root.requireViewById(R.id.nameInput)
        phoneNumberInput = binding.root.requireViewById(R.id.phoneNumberInput)

        val toolbar = ToolbarBinding.bind(binding.root.requireViewById(R.id.editDataToolbar))
        // The when is used as a value and must be exhaustive, so a new ProfileField value will not
        // compile until it has a title here.
        toolbar.titleText.setText(
            when (field) {
                ProfileField.NAME -> R.string.edit_data_title_name
                ProfileField.EMAIL -> R.string.edit_data_title_email
                ProfileField.PHONE -> R.string.edit_data_title_phone
                ProfileField.COUNTRY -> R.string.edit_data_title_country
            }
        )
        toolbar.backButton.setOnClick(BackPressLambda(this))
        // Submit opens a dialog through OpenDialogLambda rather than saving straight away.
        binding.submitButton.setOnClick(OpenDialogLambda(this))

        // Runs before the inputs are filled, so only the current field's section is visible.
        showSection(field)
        // The stored user is read once here for display; submitChanges reads it again.
        val user = viewModel.userRepository.getUser()
        when (field) {
            ProfileField.NAME -> {
                nameInput.setText(user.name)
                // Kept so that submitting an unchanged name sends nothing.
                viewModel.draftFirstValue = user.name
                nameInput.setOnEditorActionListener(EditorActionListener(this))
            }

            ProfileField.PHONE -> {
                // A missing country code shows just "+", which submitChanges strips to an empty
                // prefix and refuses to save.
                binding.phonePrefixInput.setText("+" + (user.phoneCountryCode ?: ""))
                phoneNumberInput.setText(user.phoneNumber ?: "")
                viewModel.draftSecondValue = user.phoneNumber ?: ""
                phoneNumberInput.setOnEditorActionListener(EditorActionListener(this))
            }

            ProfileField.COUNTRY -> {
                // The stored country is selected at first; the submit button is hidden because
                // picking a country saves at once through selectCountry.
                selectedCountryIso = user.countryIso
                binding.submitButton.visibility = View.GONE
                // The country section is set up in a coroutine tied to the activity's lifecycle.
                lifecycleScope.launch { InitCountryUiCoroutine(this@EditDataActivity, binding).invoke(this) }
            }

            ProfileField.EMAIL -> {
                // The address on record: submitChanges compares against it, and cancelling
                // restores it.
                viewModel.draftThirdValue = user.email ?: ""
                setEmailText(user.email ?: "")
                binding.emailInput.setOnEditorActionListener(EditorActionListener(this))
                // Attached after setEmailText, so filling the field above does not trigger it;
                // later calls to setEmailText, such as from resetEmailInput, do.
                binding.emailInput.doAfterTextChanged { EmailChangedVisibilityLambda(this).invoke(it?.toString()) }
                binding.root.requireViewById<View>(R.id.resendEmailBtn).setOnClick(StartVerificationLambda(this))
                // Cancelling a pending change asks for the current address again.
                binding.cancelEmailBtn.setOnClick {
                    resetEmailInput()
                    viewModel.changeEmail(viewModel.draftThirdValue, 2)
                }
                // The status decides whether the verification note is shown.
                viewModel.setSource(1)
            }
        }

        viewModel.saveResult.observe(this) { EmailStatusUpdateLambda(this).invoke(it) }
        viewModel.state.observe(this) { EmailStatusDialogLambda(this).invoke(it) }
        // The same loading value drives both lambdas, negated for the buttons, so the buttons are
        // disabled while loading.
        viewModel.loading.observe(this) { loading ->
            VerifyHintToggleLambda(this).invoke(loading)
            SetButtonsEnabledLambda(this).invoke(!loading)
        }
        viewModel.error.observe(this) { ErrorToastLambda(this).invoke(it) }
        // Only true ends the screen; false leaves it open.
        viewModel.saveSucceeded.observe(this) { saved ->
            if (saved) {
                FinishWithResultLambda(this).invoke(saved)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Needed because the callback was added without a lifecycle owner.
        backPressedCallback.remove()
        // Hides the popup only if one was set.
        loadingPopup?.hideLoading()
    }

    /**
     * Exactly one of the four sections is visible; the others are GONE and take no space.
     */
    private fun showSection(field: ProfileField) {
        nameInput.visibility = if (field == ProfileField.NAME) View.VISIBLE else View.GONE
        binding.root.requireViewById<View>(R.id.phoneLayout).visibility =
            if (field == ProfileField.PHONE) View.VISIBLE else View.GONE
        binding.emailInput.visibility = if (field == ProfileField.EMAIL) View.VISIBLE else View.GONE
        binding.countryLayout.visibility = if (field == ProfileField.COUNTRY) View.VISIBLE else View.GONE
    }

    /**
     * Saves the edited entry. A new email address is first checked against the email status
     * (request type 2), which then goes on to change it.
     */
    fun submitChanges() {
        val user = viewModel.userRepository.getUser()
        when (field) {
            ProfileField.NAME -> {
                val name = nameInput.text.toString().trim()
                // Input is trimmed first, so "  Ann " becomes "Ann"; if that equals the loaded
                // name, or is empty, nothing is sent.
                if (name.isEmpty() || name == viewModel.draftFirstValue) return
                user.name = name
            }

            ProfileField.PHONE -> {
                val number = phoneNumberInput.text.toString().trim()
                // A typed "+45" becomes "45"; text without a leading plus is kept as it is.
                val prefix = binding.phonePrefixInput.text.toString().trim().removePrefix("+")
                // Both parts must be non-empty; unlike the name, an unchanged number is still
                // sent.
                if (number.isEmpty() || prefix.isEmpty()) return
                user.phoneCountryCode = prefix
                user.phoneNumber = number
            }

            ProfileField.COUNTRY -> {
                val iso = selectedCountryIso
                // Nothing is sent when no country is selected, that is, when the value is null or
                // empty.
                if (iso.isNullOrEmpty()) return
                user.countryIso = iso
            }

            ProfileField.EMAIL -> {
                val email = binding.emailInput.text.toString().trim()
                if (email.isEmpty() || email == viewModel.draftThirdValue) return
                // The new address is not written to the user; setSource(2) starts the status
                // check, and the method returns before sendUserDataToServer.
                viewModel.setSource(2)
                return
            }
        }
        // Reached only for name, phone and country, after the user object from getUser has been
        // changed; the Runnable turns the verify hint off whenever the view model runs it.
        viewModel.sendUserDataToServer(Runnable { VerifyHintToggleLambda(this).invoke(false) })
    }

    fun setEmailText(email: String) {
        binding.emailInput.setText(email)
        // Puts the cursor after the last character.
        binding.emailInput.setSelection(email.length)
    }

    fun resetEmailInput() {
        // Restores the address on record, which triggers the text-change listener.
        setEmailText(viewModel.draftThirdValue)
    }

    /** Shows or hides the change note for what the input now holds. */
    fun refreshEmailState() {
        EmailChangedVisibilityLambda(this).invoke(binding.emailInput.text.toString())
    }

    private fun selectCountry(iso: String) {
        // Picking a country saves at once, because submitChanges now finds a non-empty iso.
        selectedCountryIso = iso
        submitChanges()
    }

    companion object {
        /** Requests the change to [email]; the success event refreshes the email status. */
        fun changeEmail(activity: EditDataActivity, email: String) {
            // Uses the same request type 2 as the cancel button.
            activity.viewModel.changeEmail(email, 2)
        }

        /** Lists [countries] with [selectedIso] highlighted; picking one saves it. */
        fun showCountries(activity: EditDataActivity, countries: ArrayList<Country>, selectedIso: String) {
            val list = activity.binding.root.requireViewById<ListView>(R.id.countryList)
            // Each pick goes to selectCountry, which stores the selection and saves it.
            list.adapter = CountryAdapter(activity, countries, selectedIso) { iso -> activity.selectCountry(iso) }
        }
    }
}

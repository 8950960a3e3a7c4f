/*
 * Shows and checks a checkout address form whose layout and rules depend on the pickup country of
 * the item passed in the arguments. onViewCreated reads the item and, if the server rejected the
 * address, marks the rejected fields and opens a confirm popup. It then adapts the form for NL, BE
 * or IT and prefills fields from an address argument, the saved address and the current user. The
 * continue button runs submitAddress, which calls every validate method, then either builds a
 * UserAddress for the parent fragment through AddressDetailsListener or logs the failing fields.
 * The first submit attaches text watchers through the validators and sets listenersAttached, and
 * for Italy a bottom-sheet picker keeps selectedProvince and provinceAdapter in step through
 * selectProvince.
 */
package addressform

import analytics.AnalyticsEvent
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckoutAddressViewBinding as RegistrationFormBinding
import app.postpurchase.phone.PhonePromptEditorActionListener
import app.ui.ConfirmPopupBuilder
import com.app.tgtg.R
import com.app.tgtg.customview.NoChangingBackgroundTextInputLayout
import com.app.tgtg.customview.manufactureaddressfragment.ManufactureAddressFragmentViewModel
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.AddressField
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import extensions.isNotNullOrEmpty
import extensions.setOnClick
import androidx.core.widget.TextViewCompat as TextAppearanceHelper
import app.auth.dpToPx
import config.AppConfig
import java.util.Locale

/**
 * Expects a parent fragment that implements AddressDetailsListener; every callback casts
 * parentFragment, so a different parent throws ClassCastException.
 */
class AddressFormFragment : BaseAddressFragment() {
    companion object {
        /**
         * Positions in FieldMode.entries handed to addTextWatcher: 0 is the default, validateEmail
         * passes 1 and validatePhone passes 2.
         */
        private const val FIELD_DATE_COUNTRY_CODE = 0
        private const val FIELD_PHONE_COUNTRY_CODE = 1
        private const val FIELD_PHONE_SECOND_PART = 2

        /**
         * Attaches a new AddressTextWatcher on each call, so calling it twice for one view adds
         * two watchers; textToReset is passed through for paired fields, as validateField does.
         */
        fun addTextWatcher(
          fragment: AddressFormFragment,
          layout: TextInputLayout?,
          textView: EditText,
          textToReset: EditText? = null,
          field: Int = FIELD_DATE_COUNTRY_CODE
        ){
          // field selects an enum entry by position, so it must lie between 0 and the entry count
          // minus one, or entries[field] throws IndexOutOfBoundsException.
          textView.addTextChangedListener(AddressTextWatcher(FieldMode.entries[field], fragment, layout, textView, textToReset))
        }

        /**
         * Removes every character except digits and spaces, so "+31" becomes "31" and "+1 242"
         * becomes "1 242"; null gives an empty string.
         */
        fun stripNonDigits(text: String?): String = text?.replace("[^0-9 ]".toRegex(), "") ?: ""
    }
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RegistrationFormBinding
    /**
     * Scoped to the host activity, so other fragments of that activity get the same view model
     * instance.
     */
    val viewModel: ManufactureAddressFragmentViewModel by activityViewModels()
    var item: Item? = null
    /**
     * ISO code of the pickup country, copied in onViewCreated; every country branch in this class
     * compares against it.
     */
    var countryCode: String = ""
    var emailChecked = false
    /**
     * False until the first submitAddress. While it is false, each validate method attaches its
     * watchers, so each field gets them once, on the first submit.
     */
    var listenersAttached: Boolean = false
    /**
     * True when the arguments carry a validationResponse; it suppresses the Prefilled analytics
     * event.
     */
    var hasServerValidation: Boolean = false
    var prefilledAddress: UserAddress? = null
    var pendingCountry: String? = null
    /**
     * Watcher on the postal code field, added by fillStreetFields for Italy when no province is
     * known and detached by removeStreetWatcher.
     */
    var streetWatcher: StreetNameWatcher? = null

    // Province selection (Italy)
    var provinceAdapter: ProvinceAdapter? = null
    /**
     * Recreated on every showProvincePicker call.
     */
    var provinceDialog: BottomSheetDialog? = null
    /**
     * Province abbreviation. validateProvince treats null or empty as missing, and submitAddress
     * sends it as state only for IT.
     */
    var selectedProvince: String? = null
    /**
     * True from opening the picker until the first selection, so further taps during the closing
     * delay are ignored.
     */
    var provinceSelectorOpen: Boolean = false

    /**
     * Callbacks to the parent fragment; this class calls onMissingItem, onClose and
     * onAddressConfirmed.
     */
    interface AddressDetailsListener {
        fun onMissingItem()
        fun onClose()
        fun onAddressConfirmed(address: UserAddress)
        fun onAddressUpdated(address: UserAddress)
    }

    override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
    ): View? {
        // Inflates and binds the layout; the view returned by the superclass is ignored.
        super.onCreateView(inflater, container, savedInstanceState)
        val bindingView = inflater.inflate(R.layout.checkout_address_view, container, false)
        binding = RegistrationFormBinding.bind(bindingView)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard when the fragment pauses, using the root view's window token.
        val imm =
            binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.getWindowToken(), 0) // Hide the keyboard
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The item is required: when it is missing, the parent is told and setup stops before any
        // binding work.
        item = requireArguments().getParcelable("item")
        item ?: return (parentFragment as AddressDetailsListener).onMissingItem()

        // When a validationResponse argument exists, hasServerValidation is set and the rejected
        // fields are marked before the rest of the setup.
        arguments?.let { args ->
            if (args.containsKey("validationResponse")) {
                hasServerValidation = true
                val validationResponse = requireArguments().getParcelable<UserAddressValidationResponse>("validationResponse")

                validationResponse?.let {
                    // Only an explicit false triggers the marking and the popup; null or true
                    // leaves the form as it is.
                    if (it.addressValid == false) {
                        if (!it.invalidFieldsList.isNullOrEmpty()) {
                            val invalidFields = ArrayList<String>()
                            var hasInvalidPhoneField = false
                            var hasInvalidAddressLine = false

                            // Each listed field gets its own error style. inputLayout and editText
                            // are the address-one views, shared by the ADDRESS_LINE1 and
                            // STREET_NAME branches.
                            it.invalidFieldsList?.forEach { field ->
                                val inputLayout = binding.tilAddressOne
                                val errorText = binding.phoneValidationLabel
                                val editText = binding.etAddressOne

                                when (field) {
                                    AddressField.NAME -> {
                                        invalidFields.add("Name")
                                        showFieldError(binding.etName, binding.tilName)
                                    }
                                    AddressField.EMAIL -> {
                                        invalidFields.add("Email")
                                        showFieldError(binding.etEmail, binding.tilEmail)
                                    }
                                    // Both phone parts write the same error text to the shared
                                    // phoneValidationLabel and attach ClearErrorFocusListener with
                                    // no layout.
                                    AddressField.PHONE_NUMBER -> {
                                        hasInvalidPhoneField = true
                                        with(binding.etPhone) {
                                            setBackgroundResource(R.drawable.checkout_address_background_error)
                                            errorText.visibility = View.VISIBLE
                                            errorText.text = this@AddressFormFragment.resources.getString(R.string.mnu_checkout_address_invalid_input)
                                            onFocusChangeListener = ClearErrorFocusListener(null, binding.phoneValidationLabel)
                                        }
                                    }
                                    AddressField.PHONE_COUNTRY_CODE -> {
                                        hasInvalidPhoneField = true
                                        with(binding.etCountryCode) {
                                            setBackgroundResource(R.drawable.checkout_address_background_error)
                                            errorText.visibility = View.VISIBLE
                                            errorText.text = this@AddressFormFragment.resources.getString(R.string.mnu_checkout_address_invalid_input)
                                            onFocusChangeListener = ClearErrorFocusListener(null, binding.phoneValidationLabel)
                                        }
                                    }
                                    // Address lines one and two share one flag and the phone parts
                                    // share another, so each group is reported once after the
                                    // loop.
                                    AddressField.ADDRESS_LINE1 -> {
                                        hasInvalidAddressLine = true
                                        showFieldError(editText, inputLayout)
                                    }
                                    AddressField.ADDRESS_LINE2 -> {
                                        hasInvalidAddressLine = true
                                        showFieldError(binding.etAddressTwo, binding.tilAddressTwo)
                                    }
                                    // Street name errors show on the address-one field, because NL
                                    // and BE reuse that field for the street.
                                    AddressField.STREET_NAME -> {
                                        invalidFields.add("Street")
                                        showFieldError(editText, inputLayout)
                                    }
                                    AddressField.HOUSE_NUMBER -> {
                                        invalidFields.add("House_Number")
                                        showFieldError(binding.etHouseNumber, binding.tilHouseNumber)
                                    }
                                    AddressField.HOUSE_NUMBER_ADDITION -> {
                                        showFieldError(binding.etHouseNumberAddition, binding.tilHouseNumberAddition)
                                    }
                                    AddressField.CITY -> {
                                        invalidFields.add("City")
                                        showFieldError(binding.etCity, binding.tilCityName)
                                    }
                                    AddressField.POSTAL_CODE -> {
                                        invalidFields.add("Postal_Code")
                                        showFieldError(binding.etPostalCode, binding.tilPostalCode)
                                    }
                                    // The province row has no text input layout, so its label and
                                    // background are set directly and AddressFocusListener goes on
                                    // the click layout.
                                    AddressField.STATE -> {
                                        invalidFields.add("State")
                                        binding.provinceValidationLabel.visibility = View.VISIBLE
                                        binding.provinceClickLayout.setBackgroundResource(R.drawable.checkout_address_background_error)
                                        binding.provinceClickLayout.onFocusChangeListener = AddressFocusListener(binding, this@AddressFormFragment)
                                    }
                                    else -> {}
                                }
                            }
                            // Example: PHONE_NUMBER, PHONE_COUNTRY_CODE and CITY give ["City",
                            // "Phone"], because the grouped entries are added after the loop.
                            if (hasInvalidPhoneField) invalidFields.add("Phone")
                            if (hasInvalidAddressLine) invalidFields.add("Address")
                            // A list holding only fields with no analytics name, such as
                            // HOUSE_NUMBER_ADDITION, stays empty, and then nothing is saved.
                            if (invalidFields.isNotEmpty()) {
                                viewModel.saveValue(
                                    event = AnalyticsEvent.SCREEN_CHECKOUT_ADDRESS_ERRORS,
                                    action = "Invalid_Server",
                                    valueList = invalidFields
                                )
                            }
                        }

                        // The warning event and popup follow any response with addressValid false,
                        // even one whose invalid field list is empty.
                        viewModel.analytics.track(AnalyticsEvent.SCREEN_INPUT_VALIDATION_WARNING)
                        // The popup's actions go to ServerValidationPositiveListener and
                        // ServerValidationDismissListener, and the popup is anchored to the form
                        // root.
                        ConfirmPopupBuilder(requireActivity()).apply {
                            setTitle(R.string.mnu_checkout_address_validation_dialog_title)
                            setDescription(R.string.mnu_checkout_address_validation_dialog_body)
                            setPositiveText(R.string.mnu_checkout_address_server_validation_btn_primary)
                            setPositiveAction(ServerValidationPositiveListener(this@AddressFormFragment))
                            setNegativeText(
                              R.string.mnu_checkout_address_server_validation_btn_secondary
                            )
                            negativeAction = ServerValidationDismissListener(this@AddressFormFragment)
                            anchorView = binding.root
                            show()
                        }
                    }
                }
            }
        }

        // The pickup country code is required: the !! throws if the item, store, location, address
        // or country is null.
        countryCode = item?.store?.storeLocation?.address?.pickupCountry?.isoCode!!
        // Country name in the device's default locale, for example "IT" gives "Italy" under an
        // English locale; it is used in the footer warning.
        val displayCountry = Locale("", countryCode).displayCountry
        // NL and BE replace address line two with the street, house number and addition layout and
        // relabel address one as the street. IT changes only hints and the city IME action, and
        // other codes keep the default form.
        when (countryCode) {
            "NL" -> {
                binding.address2Container.visibility = View.GONE
                binding.nlAddressLayout.visibility = View.VISIBLE
                binding.addressOneLabel.text =
                    getString(R.string.mnu_checkout_address_address_1_nl)
                binding.etAddressOne.hint =
                    getString(R.string.mnu_checkout_address_street_name_hint)
                binding.etPostalCode.hint = "1234 AB"
            }
            "IT" -> {
                binding.etPostalCode.hint = "12345"
                binding.etCity.imeOptions = EditorInfo.IME_ACTION_NEXT
            }
            "BE" -> {
                binding.address2Container.visibility = View.GONE
                binding.nlAddressLayout.visibility = View.VISIBLE
                binding.addressOneLabel.text =
                    getString(R.string.mnu_checkout_address_address_1_nl)
                binding.etAddressOne.hint =
                    getString(R.string.mnu_checkout_address_street_name_hint)
                binding.etPostalCode.hint = "1234"

                // For BE this caps the house number addition field, not the postal code, at 5
                // characters.
                val postalCodeFilter = InputFilter.LengthFilter(5)
                binding.etHouseNumberAddition.filters = arrayOf(postalCodeFilter)
            }
        }
        // The city field's editor action is handled by a PhonePromptEditorActionListener built
        // with 2 and this fragment.
        binding.etCity.setOnEditorActionListener(
            PhonePromptEditorActionListener(
                2,
                this
            )
        )

        // The address two label and the house addition label get the same formatted optional-label
        // text.
        val supportFormat = getString(R.string.mnu_checkout_address_optional_label_format)
        val supportText = String.format(
            supportFormat,
            getString(R.string.mnu_checkout_address_optional_label)
        )
        binding.addressTwoLabelOptionalLabel.text = supportText

        val supportFormat2 = getString(R.string.mnu_checkout_address_optional_label_format)
        val supportText2 = String.format(
            supportFormat2,
            getString(R.string.mnu_checkout_address_optional_label)
        )
        binding.houseAdditionOptionalLabel.text = supportText2

        // Makes the country code prefix view fill the field height and centres its text.
        val frameLayout = binding.tilCountryCode.prefixTextView
        val params = frameLayout.layoutParams
        params.height = FrameLayout.LayoutParams.MATCH_PARENT
        frameLayout.layoutParams = params

        binding.tilCountryCode.prefixTextView.gravity = Gravity.CENTER

        val arg = arguments
        val txtNotes = binding.etAddressTwo
        val txtInput = binding.etPostalCode
        val phoneEditText = binding.etPhone
        val countryCodeEditText = binding.etCountryCode
        val emailEditText = binding.etCity
        val userDetailsEditText = binding.etEmail
        val titleEditText = binding.etName
        val prefilled: Boolean
        // With a userAddress argument, its values win over the saved address; without one, the
        // saved address wins over the current user.
        if (arg != null && requireArguments().containsKey("userAddress") ) {
            val userAddress = requireArguments().getParcelable<UserAddress>("userAddress")
            prefilledAddress = userAddress
            val savedUser = AppConfig.loadSavedAddress()
            // Name and phone fall back when the argument value is null or empty. Email, address
            // two, postal code and city use ?: and fall back only on null, so an empty string from
            // the argument is kept.
            val phoneText = if (!userAddress?.phone.isNullOrEmpty()) userAddress?.phone else savedUser.phone
            titleEditText.setText(if (!userAddress?.name.isNullOrEmpty()) userAddress?.name else savedUser.name)
            phoneEditText.setText(phoneText)
            // Each later non-empty source overrides the one before, so the priority is argument,
            // saved address, current user, then suggestion. Example: suggestion "+31", user "+32",
            // saved empty and argument null give "32" after stripNonDigits, while the hint shows
            // the raw suggestion.
            var defaultCode: String? = viewModel.userRepository.phoneSuggestions().phoneCountryCodeSuggestion
            countryCodeEditText.hint = defaultCode
            val userCode =  viewModel.userRepository.currentUser().phoneCountryCode
            if (!userCode.isNullOrEmpty()) defaultCode = userCode
            if(!savedUser.phoneCountryCode.isNullOrEmpty()) defaultCode = savedUser.phoneCountryCode
            if(!userAddress?.phoneCountryCode.isNullOrEmpty()) defaultCode = userAddress?.phoneCountryCode
            countryCodeEditText.setText(stripNonDigits(defaultCode))
            val email = userAddress?.email ?: savedUser.email
            userDetailsEditText.setText(email)
            // fillStreetFields prefers its first argument, so argument values beat saved ones
            // here.
            fillStreetFields(userAddress, savedUser)
            val houseAddition = userAddress?.address2 ?: savedUser.address2
            txtNotes.setText(houseAddition)
            val postalCode = userAddress?.postalCode ?: savedUser.postalCode
            txtInput.setText(postalCode)
            val city = userAddress?.city ?: savedUser.city
            emailEditText.setText(city)
            // Prefilled means the chosen source had a line-one address or a street name; only null
            // is tested, so an empty string still counts.
            prefilled = userAddress?.address1 != null || userAddress?.streetName != null
        } else {
            val savedUser = AppConfig.loadSavedAddress()
            // Name, phone and email come from the saved address, or from the current user when the
            // saved value is null.
            titleEditText.setText(savedUser.name ?: viewModel.userRepository.currentUser().name)
            phoneEditText.setText(savedUser.phone ?: viewModel.userRepository.currentUser().phoneNumber )
            val phoneCode = viewModel.userRepository.phoneSuggestions().phoneCountryCodeSuggestion
            countryCodeEditText.hint = phoneCode
            val userCode =  viewModel.userRepository.currentUser().phoneCountryCode
            // Priority here is saved code, then current user code, then suggestion, and empty
            // strings are skipped at each step.
            var effectiveCode: String? = if (!userCode.isNullOrEmpty()) userCode else phoneCode
            effectiveCode = (if (!savedUser.phoneCountryCode.isNullOrEmpty()) savedUser.phoneCountryCode else effectiveCode)
            countryCodeEditText.setText(stripNonDigits(effectiveCode))
            val email = savedUser.email
            userDetailsEditText.setText(email ?: viewModel.userRepository.currentUser().email)
            // With null as the second argument, street fields missing from the saved address
            // become empty text.
            fillStreetFields(savedUser, null)
            txtNotes.setText(savedUser.address2)
            txtInput.setText(savedUser.postalCode)
            emailEditText.setText(savedUser.city)
            prefilled = savedUser.address1 != null || savedUser.streetName != null
        }

        binding.ibClose.setOnClick {
            (parentFragment as AddressDetailsListener).onClose()
        }
        binding.btnContinue.setOnClick {
            submitAddress()
        }

        val footerFormat = getString(R.string.mnu_checkout_address_country_warning)
        val warningText = String.format(footerFormat, displayCountry)
        binding.countryWarningTv.text = warningText

        // A new KeyboardVisibilityListener is added to the root layout's tree observer on every
        // onViewCreated.
        binding.rootLayout.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardVisibilityListener(
                binding, this
            )
        )
        // Prefilled is logged only for forms opened without server validation.
        if (!hasServerValidation) {
            viewModel.saveValue(
                AnalyticsEvent.SCREEN_CHECKOUT_ADDRESS,
                "Prefilled",
                prefilled
            )
        }

        // The email row is hidden when the signed-in user has an email; validateEmail shows it
        // again if the field fails.
        val emailAddress = viewModel.userRepository.currentUser().email
        if (emailAddress != null) binding.emailLL.visibility = View.GONE
    }

    /**
     * Marks a field as invalid with the error background, the generic invalid-input message and a
     * shake of the layout when present. It replaces the field's focus listener with
     * ClearErrorFocusListener.
     */
    fun showFieldError(editText: EditText, inputLayout: NoChangingBackgroundTextInputLayout?) = with(editText) {
        setBackgroundResource(R.drawable.checkout_address_background_error)
        inputLayout?.error = this@AddressFormFragment.resources.getString(R.string.mnu_checkout_address_invalid_input)
        inputLayout?.let {
            shake(it)
        }
        onFocusChangeListener = ClearErrorFocusListener(inputLayout)
    }

    /**
     * Every validator runs and is stored before the combined check, so all invalid fields are
     * marked in one pass instead of stopping at the first failure.
     */
    fun submitAddress() {
        val titleValid = validateField("name", binding.tilName, binding.etName)
        val userDetailsValid = validateEmail()
        val userInputValid = validateField("postal", binding.tilPostalCode, binding.etPostalCode)
        val userNotesInputValid =
            validateField("city", binding.tilCityName, binding.etCity)
        val phoneValid = validatePhone()

        var actionBarInputValid: Boolean
        // Only Italy checks the province; for other countries this stays true.
        var provinceValid = true

        // Both start false so the failure branch can read them for NL and BE; other countries
        // never read them.
        var houseNumberValid = false
        var addressNlValid = false

        when (countryCode) {
            "BE", "NL" -> {
                houseNumberValid = validateField(
                    "houseNumber",
                    binding.tilHouseNumber,
                    binding.etHouseNumber
                )
                addressNlValid = validateField(
                    "addressNl",
                    binding.tilAddressOne,
                    binding.etAddressOne
                )
                actionBarInputValid = houseNumberValid && addressNlValid
            }
            "IT" -> {
                // Detaches the postal code street watcher before the Italian fields are validated.
                removeStreetWatcher()
                actionBarInputValid = validateAddressLine()
                provinceValid = validateProvince()
            }
            else -> {
                actionBarInputValid = validateAddressLine()
            }
        }

        // After the first submit, later validate calls no longer add watchers.
        listenersAttached = true

        if (titleValid &&
            userDetailsValid &&
            userInputValid &&
            userNotesInputValid &&
            actionBarInputValid &&
            phoneValid &&
            provinceValid
        ) {
            val title = binding.etName.text.toString()
            val email = binding.etEmail.text.toString()
            // NL and BE send streetName, houseNumber and houseNumberAddition with null address
            // lines; other countries send the address lines with null street fields.
            val addressLine1 = if (countryCode == "NL" || countryCode == "BE") null else binding.etAddressOne.text.toString()
            val addressLine2 = if (countryCode == "NL" || countryCode == "BE") null else binding.etAddressTwo.text.toString()
            val postalCode = binding.etPostalCode.text.toString()
            val city = binding.etCity.text.toString()
            val spinnerValue =
                if (countryCode == "IT") selectedProvince else {null}

            // Reads the pickup code from the item again, with the same !! requirement as in
            // onViewCreated.
            val pickupCountryCode = item?.store?.storeLocation?.address?.pickupCountry?.isoCode!!
            val nlInput =
                if (countryCode == "NL" || countryCode == "BE") binding.etAddressOne.text.toString() else null
            val houseNumber =
                if (countryCode == "NL" || countryCode == "BE") binding.etHouseNumber.text.toString() else null
            val houseNumberAddition =
                if (countryCode == "NL" || countryCode == "BE") binding.etHouseNumberAddition.text.toString() else null

            val address = UserAddress(
                name = title,
                email = email,
                address1 = addressLine1,
                address2 = addressLine2,
                city = city,
                state = spinnerValue,
                postalCode = postalCode,
                country = pickupCountryCode,
                streetName = nlInput,
                houseNumber = houseNumber,
                houseNumberAddition = houseNumberAddition
            )

            // The phone and its country code are set only when the phone field has text, and the
            // code keeps only digits and spaces.
            if (!binding.etPhone.text.isNullOrEmpty()) {
                address.phone = binding.etPhone.text.toString()
                address.phoneCountryCode = stripNonDigits(binding.etCountryCode.text.toString())
            }
            // When the house number field's own visibility is VISIBLE and it has text, houseNumber
            // is replaced by its digits and spaces, for example "12a" becomes "12".
            if (binding.etHouseNumber.visibility == View.VISIBLE) {
                val houseNumberText = binding.etHouseNumber.text
                if (houseNumberText != null && houseNumberText.isNotEmpty()) {
                    address.houseNumber =
                        stripNonDigits(houseNumberText.toString())
                }
            }
            // Non-empty address two text is written to address2 for every country, including NL
            // and BE, where it was null above.
            if (!binding.etAddressTwo.text.isNullOrEmpty()) address.address2 =
                binding.etAddressTwo.text.toString()
            (parentFragment as AddressDetailsListener).onAddressConfirmed(address)
        } else {
            // Builds analytics names for the failures; a missing province is not listed.
            val invalidFields = ArrayList<String>()
            if (!titleValid) {
               invalidFields.add("Name")
            }

            if (!userDetailsValid) {
                invalidFields.add("Email")
            }
            if (!userInputValid) {
                invalidFields.add("Postal_Code")
            }
            if (!userNotesInputValid) {
                invalidFields.add("City")
            }
            // NL and BE report the street and house number separately; other countries report the
            // single address line.
            if (countryCode == "NL" || countryCode == "BE") {
                if (!addressNlValid) {
                    invalidFields.add("Street")
                }
                if (!houseNumberValid) {
                    invalidFields.add("House_Number")
                }
            } else {
                if (!actionBarInputValid) {
                    invalidFields.add("Address")
                }
            }
            if (!phoneValid) {
               invalidFields.add("Phone")
            }
            if (invalidFields.isNotEmpty()) {
                viewModel.saveValue(
                    event = AnalyticsEvent.SCREEN_CHECKOUT_ADDRESS_ERRORS,
                    action = "Invalid_Local",
                    valueList = invalidFields
                )
            }
        }
    }

    /**
     * Does nothing when no watcher is set; otherwise it detaches the watcher from the postal code
     * field and clears the reference.
     */
    fun removeStreetWatcher() {
        streetWatcher?.let {
            binding.etPostalCode.removeTextChangedListener(it)
            streetWatcher = null
        }
    }

    /**
     * Fills the country-specific street fields, taking each value from savedUser first, then
     * userData, then empty text.
     */
    fun fillStreetFields(savedUser: UserAddress?, userData: UserAddress?) {
        val streetField = binding.etAddressOne

        when (countryCode) {
            "NL", "BE" -> {
                val street = savedUser?.streetName ?: userData?.streetName ?: ""
                streetField.setText(street)

                val houseNumber = savedUser?.houseNumber ?: userData?.houseNumber ?: ""
                binding.etHouseNumber.setText(houseNumber)

                val additionLabel = savedUser?.houseNumberAddition ?: userData?.houseNumberAddition ?: ""
                binding.etHouseNumberAddition.setText(additionLabel)
            }
            "IT" -> {
                // For Italy the province row is shown and opens the picker on click, and the
                // stored state becomes the selected province.
                binding.provinceLayout.visibility = View.VISIBLE
                binding.provinceClickLayout.setOnClick(ProvinceLayoutClickListener(this@AddressFormFragment))

                val street = savedUser?.address1 ?: userData?.address1 ?: ""
                streetField.setText(street)
                val state = savedUser?.state ?: userData?.state
                // Unless the picker has already been built, provinceAdapter is null, so this call
                // only sets selectedProvince.
                selectProvince(state)

                // With no province yet, a StreetNameWatcher listens to postal code edits; with
                // one, the row shows "name (abbreviation)" taken from ProvinceData.
                if (selectedProvince == null) {
                    streetWatcher = StreetNameWatcher(this@AddressFormFragment)
                    binding.etPostalCode.addTextChangedListener(streetWatcher)
                } else {
                    val province = ProvinceData.PROVINCES.takeIf { countryCode == "IT" }
                        ?.firstOrNull { it.abbreviation == selectedProvince }
                    val title = "${province?.name} (${province?.abbreviation})"
                    binding.provinceTv.text = title
                    TextAppearanceHelper.setTextAppearance(binding.provinceTv, R.style.Body1_Black)
                }
            }
            else -> {
                val address = savedUser?.address1 ?: userData?.address1 ?: ""
                streetField.setText(address)
            }
        }
    }

    /**
     * Stores the abbreviation and, when the adapter exists, moves the selected mark to the
     * matching row. A null abbreviation clears selectedProvince without touching the rows.
     */
    fun selectProvince(provinceAbbr: String?) {
        selectedProvince = provinceAbbr
        if (provinceAbbr != null) {
            provinceAdapter?.let { adapter ->
                adapter.items.filter { it.province?.isSelected == true }.forEach { it.province?.isSelected = false }

                // first needs a row with this abbreviation and throws NoSuchElementException
                // otherwise; header rows have no province and never match.
                adapter.items.first { it.province?.abbreviation == provinceAbbr }.let {
                    it.province?.isSelected = true
                    adapter.changed = true
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun showProvincePicker() {
        binding.provinceValidationLabel.visibility = View.GONE
        provinceSelectorOpen = true
        provinceDialog = BottomSheetDialog(requireContext())

        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.mnu_address_province_selector, null, false)

        val ibClose: ImageButton = view.findViewById<ImageButton>(R.id.ibClose)!!
        val rvExcludedIngredientsInput: RecyclerView = view.findViewById<RecyclerView>(R.id.provinceRv)!!
        val dialogTitle: TextView = view.findViewById<TextView>(R.id.title)!!

        ibClose.setOnClick {
            provinceDialog?.dismiss()
        }

        // Only IT has a province list; for any other country the dialog is created but never
        // shown.
        val list = when (countryCode) {
            "IT" -> ProvinceData.PROVINCES
            else -> null
        }?.map { province ->
            province.isSelected = province.abbreviation == selectedProvince
            // Province rows use type 1 and header rows use type 2.
            ProvinceListItem(province, null, 1)
        }

        if (list != null) {
            provinceDialog?.setCancelable(false)
            provinceDialog?.setContentView(view)
            provinceDialog?.show()

            rvExcludedIngredientsInput.layoutManager = LinearLayoutManager(requireContext())

            val items = mutableListOf<ProvinceListItem>()
            val inputText = binding.etPostalCode.text.toString()
            // Suggest provinces whose postal codes start with the entered prefix
            val filtered = if (inputText.isNotEmpty() && inputText.length >= 2) {
                // Takes the first two characters and keeps provinces whose postal text contains
                // them anywhere. Input "00184" keeps every province whose postal contains "00",
                // and input shorter than 2 gives no suggestions.
                val prefix = inputText.substring(0, 2)
                list.filter { listItem ->
                    listItem.province?.postal!!.contains(prefix)
                }
            } else null

            // Suggested rows are the same objects as in the full list below, so a suggested
            // province appears twice, once under the suggested header.
            if (filtered.isNotNullOrEmpty()) {
                val suggestedHeader = getString(R.string.mnu_checkout_address_province_selector_suggested_header)
                items.add(ProvinceListItem(null, suggestedHeader, 2))
                items.addAll(filtered!!)
            }

            // list[0] needs a non-empty list. A letter header is added whenever the first letter
            // changes, so Ancona, Arezzo, Bari gives A, Ancona, Arezzo, B, Bari.
            var lastChar = list[0].province?.name?.get(0)
            items.add(ProvinceListItem(null, lastChar.toString(), 2))
            for (provinceItem in list) {
                val firstChar = provinceItem.province?.name?.get(0)
                if (firstChar != lastChar) {
                    items.add(ProvinceListItem(null, firstChar.toString(), 2))
                    lastChar = firstChar
                }
                items.add(provinceItem)
            }

            // A selection updates the row text, selectProvince and the validation state, then
            // closes the sheet after the delay.
            provinceAdapter = ProvinceAdapter(items, object : ProvinceItemSelectListener {
                override fun onItemSelected(item: ProvinceListItem) {
                    // The guard stops repeated taps during the 500 ms delay from selecting again.
                    if (provinceSelectorOpen) {
                        val title = "${item.province?.name} (${item.province?.abbreviation})"
                        binding.provinceTv.text = title
                        TextAppearanceHelper.setTextAppearance(binding.provinceTv, R.style.Body1_Black)
                        selectProvince(item.province?.abbreviation)
                        validateProvince()
                        provinceSelectorOpen = false

                        // The picker closes 500 ms after a selection, so the mark on the chosen
                        // row is seen first.
                        Handler(Looper.getMainLooper()).postDelayed(
                            { provinceDialog?.dismiss() },
                            500L
                        )
                    }
                }
            })

            rvExcludedIngredientsInput.adapter = provinceAdapter
        }
    }

    fun validateAddressLine(): Boolean {
        val field = binding.etAddressOne
        // The type string changes behaviour only for "houseNumber", so here it acts as a label.
        return validateField("addressDk", binding.tilAddressOne, field)
    }

    /**
     * Empty text shows the content message, a Patterns.EMAIL_ADDRESS match clears errors and hides
     * the email row, and anything else shows the email message. Both failures show the row, shake
     * the layout and set the error background.
     */
    fun validateEmail(): Boolean {
        val emailField = binding.etEmail
        // The email watcher is created with the FIELD_PHONE_COUNTRY_CODE index.
        if (!listenersAttached)
            addTextWatcher(
                this,
                binding.tilEmail,
                emailField,
                field = FIELD_PHONE_COUNTRY_CODE
            )
        return when {
            emailField.text?.toString().isNullOrEmpty() -> {
                with(binding.emailLL) { `visibility` = View.VISIBLE }
                binding.tilEmail.error = context?.getString(R.string.mnu_checkout_address_validation_content)
                shake(binding.tilEmail)
                emailField.setBackgroundResource(R.drawable.checkout_address_background_error)
                false
            }
            Patterns.EMAIL_ADDRESS.matcher(emailField.text.toString()).matches() -> {
                with(binding.emailLL) { `visibility` = View.GONE }
                binding.tilEmail.error = null
                emailField.setBackgroundResource(R.drawable.checkout_address_background)
                true
            }
            else -> {
                with(binding.emailLL) { `visibility` = View.VISIBLE }
                binding.tilEmail.error = context?.getString(R.string.mnu_checkout_address_validation_email)
                shake(binding.tilEmail)
                emailField.setBackgroundResource(R.drawable.checkout_address_background_error)
                false
            }
        }
    }

    /**
     * A field is valid when it has any text, so a field of only spaces passes. When resetField is
     * given, both fields must have text, and each gets a watcher pointing at the other.
     */
    fun validateField(
        fieldType: String,
        layout: TextInputLayout?,
        field: EditText,
        resetField: EditText? = null
    ): Boolean {
        if (!listenersAttached) {
            addTextWatcher(this, layout, field, resetField)
            if (resetField != null) addTextWatcher(this, layout, resetField, field)
        }
        var fieldValid = field.text?.toString()?.isNotEmpty() ?: false
        if (!fieldValid) {
            field.setBackgroundResource(R.drawable.checkout_address_background_error)
        } else field.setBackgroundResource(R.drawable.checkout_address_background)
        var resetFieldValid = true
        resetField?.apply {
            resetFieldValid = !text?.toString().isNullOrEmpty()
            if(!resetFieldValid) setBackgroundResource(R.drawable.checkout_address_background_error)
            else setBackgroundResource(R.drawable.checkout_address_background)
        }

        // Success clears the layout error; failure sets the content message and shakes the layout.
        if(fieldValid && (resetField == null || resetFieldValid)) {
            layout?.error = null
            return true
        }

        layout?.error = context?.getString(R.string.mnu_checkout_address_validation_content)
        // A failed house number adds 2 dp of bottom padding to the addition label layout.
        if(fieldType == "houseNumber") {
            binding.additionLabelLayout.setPadding(0, 0,0,2.dpToPx())
        }

        if (layout != null) {
            shake(layout)
        }
        return false
    }

    /**
     * Both phone parts are checked and styled on every call, and the shared label is shown if
     * either one fails.
     */
    fun validatePhone(): Boolean {
        if (!listenersAttached) {
            addTextWatcher(this, null, binding.etPhone, field = FIELD_PHONE_SECOND_PART)
            addTextWatcher(this, null, binding.etCountryCode, field = FIELD_PHONE_SECOND_PART)
        }
        // The country code must be 1 to 4 plain digits: "31" passes, while "+31" and "12345" fail.
        val countryCodeValid: Boolean = stripNonDigits(
            binding.etCountryCode.text.toString()).isNotEmpty() &&
                    (binding.etCountryCode.text.toString().matches(Regex("^([0-9]{1,4})$")))

        // The phone may start with 1 to 3 digits in optional brackets, followed by 4 to 14 digits
        // or spaces, and surrounding whitespace is allowed; for example "(06) 1234 5678" passes.
        val phoneValid = !binding.etPhone.text.isNullOrEmpty() &&
                Regex("^\\s*(?:[(]*(\\d{1,3})[)]*)?([0-9 ]{4,14})\\s*$").matches(
                    binding.etPhone.text
                )
        binding.etCountryCode.let {
            if (countryCodeValid) {
                it.setBackgroundResource(R.drawable.checkout_address_background)
            } else {
                it.setBackgroundResource(R.drawable.checkout_address_background_error)
            }
        }
        binding.etPhone.let {
            if (phoneValid) {
                it.setBackgroundResource(R.drawable.checkout_address_background)
            } else {
                it.setBackgroundResource(R.drawable.checkout_address_background_error)
            }
        }
        // On success the label becomes INVISIBLE rather than GONE, so it keeps its layout space.
        val visibility = if (!countryCodeValid || !phoneValid) View.VISIBLE else View.INVISIBLE
        binding.phoneValidationLabel.visibility = visibility
        return (countryCodeValid && phoneValid)
    }

    /**
     * Valid only when selectedProvince is non-empty; the row text is not checked.
     */
    fun validateProvince(): Boolean {
        // A new ProvinceTextWatcher is added on every call while listenersAttached is false.
        if (!listenersAttached) {
            val watcher = ProvinceTextWatcher(this)
            binding.provinceTv.addTextChangedListener(watcher)
        }
        return if (!selectedProvince.isNullOrEmpty()) {
            binding.provinceValidationLabel.visibility = View.GONE
            binding.provinceClickLayout.setBackgroundResource(R.drawable.checkout_address_background)
            true
        } else {
            binding.provinceValidationLabel.visibility = View.VISIBLE
            binding.provinceClickLayout.setBackgroundResource(R.drawable.checkout_address_background_error)
            false
        }
    }
}

/*
 * Binds the checkout address form's views to read-only properties, looking each one up in root
 * while the object is built. bind casts the given view to ConstraintLayout and calls the private
 * constructor. Each property initializer then calls view in declaration order, so the first
 * missing id stops construction with a NullPointerException naming it. There is no inflate here:
 * callers inflate the layout themselves and pass its root.
 */
package app.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import com.app.tgtg.customview.NoChangingBackgroundTextInputLayout
import com.google.android.material.textfield.TextInputEditText

/**
 * The views of the checkout's delivery address form (layout checkout_address_view), looked up by
 * their ids when bound.
 */
class CheckoutAddressViewBinding private constructor(val root: ConstraintLayout) {

    /**
     * Uses findViewById, which checks root itself and all of its descendants, and throws when
     * nothing matches. T comes from the property being assigned, so a view of another class under
     * that id throws ClassCastException at that property.
     */
    private fun <T : View> view(id: Int): T = root.findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * Because findViewById also matches root, rootLayout can be root itself if the root carries
     * this id.
     */
    val rootLayout: ConstraintLayout = view(R.id.rootLayout)
    val ibClose: ImageButton = view(R.id.ibClose)
    val contentLayout: LinearLayout = view(R.id.contentLayout)
    val tilName: NoChangingBackgroundTextInputLayout = view(R.id.tilName)
    val emailLL: LinearLayout = view(R.id.emailLL)
    val tilEmail: NoChangingBackgroundTextInputLayout = view(R.id.tilEmail)
    val spinnerContainer: LinearLayout = view(R.id.spinnerContainer)
    val tilCountryCode: NoChangingBackgroundTextInputLayout = view(R.id.tilCountryCode)
    val etPhone: EditText = view(R.id.etPhone)
    val statusText: TextView = view(R.id.statusText)
    val phoneValidationLabel: TextView = view(R.id.phoneValidationLabel)
    val addressOneLabel: TextView = view(R.id.addressOneLabel)
    val tilAddressOne: NoChangingBackgroundTextInputLayout = view(R.id.tilAddressOne)
    val nlAddressLayout: LinearLayout = view(R.id.nlAddressLayout)
    val tilHouseNumber: NoChangingBackgroundTextInputLayout = view(R.id.tilHouseNumber)
    val additionLabelLayout: LinearLayout = view(R.id.additionLabelLayout)
    val houseAdditionOptionalLabel: TextView = view(R.id.houseAdditionOptionalLabel)
    val tilHouseNumberAddition: NoChangingBackgroundTextInputLayout = view(R.id.tilHouseNumberAddition)
    val address2Container: LinearLayout = view(R.id.address2Container)
    val addressTwoLabelOptionalLabel: TextView = view(R.id.addressTwoLabelOptionalLabel)
    val tilAddressTwo: NoChangingBackgroundTextInputLayout = view(R.id.tilAddressTwo)
    val tilPostalCode: NoChangingBackgroundTextInputLayout = view(R.id.tilPostalCode)
    val tilCityName: NoChangingBackgroundTextInputLayout = view(R.id.tilCityName)
    val provinceLayout: LinearLayout = view(R.id.provinceLayout)
    val provinceClickLayout: LinearLayout = view(R.id.provinceClickLayout)
    val provinceTv: TextView = view(R.id.provinceTv)
    val provinceValidationLabel: TextView = view(R.id.provinceValidationLabel)
    val countryWarningTv: TextView = view(R.id.countryWarningTv)
    val buttonContainer: FrameLayout = view(R.id.buttonContainer)
    val btnContinue: Button = view(R.id.btnContinue)
    /**
     * The edit fields come after the layouts and labels. The order only decides which id the error
     * names when several are missing.
     */
    val etName: TextInputEditText = view(R.id.etName)
    val etEmail: TextInputEditText = view(R.id.etEmail)
    val etCountryCode: TextInputEditText = view(R.id.etCountryCode)
    val etAddressOne: TextInputEditText = view(R.id.etAddressOne)
    val etHouseNumber: TextInputEditText = view(R.id.etHouseNumber)
    val etHouseNumberAddition: TextInputEditText = view(R.id.etHouseNumberAddition)
    val etAddressTwo: TextInputEditText = view(R.id.etAddressTwo)
    val etPostalCode: TextInputEditText = view(R.id.etPostalCode)
    val etCity: TextInputEditText = view(R.id.etCity)

    companion object {
        // @JvmStatic lets Java call CheckoutAddressViewBinding.bind without the companion; a view
        // that is not a ConstraintLayout throws ClassCastException at the cast.
        @JvmStatic
        fun bind(view: View): CheckoutAddressViewBinding = CheckoutAddressViewBinding(view as ConstraintLayout)
    }
}

/*
 * When a field gains focus, hides the form's status text and resets the owner's spinner container
 * background; losing focus changes nothing.
 */
package addressform

import android.view.View
import com.app.tgtg.R
import app.databinding.CheckoutAddressViewBinding as RegistrationFormBinding

class AddressFocusListener(private val binding: RegistrationFormBinding, private val owner: AddressFormFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            binding.statusText.visibility = View.GONE
            owner.binding.spinnerContainer.setBackgroundResource(R.drawable.checkout_address_background)
        }
    }
}

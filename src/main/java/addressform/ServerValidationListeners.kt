/*
 * Two dialog callbacks over the form fragment: one moves focus to the first address line, and the
 * other calls submitAddress directly.
 */
package addressform

/**
 * The buttons of the dialog shown when the server could not verify the address: "Edit address"
 * leaves the form open with the flagged fields marked; "Use anyway" sends the address as it is.
 */
class ServerValidationPositiveListener(private val fragment: AddressFormFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.etAddressOne.requestFocus()
    }
}

class ServerValidationDismissListener(private val fragment: AddressFormFragment) : () -> Unit {
    override fun invoke() {
        fragment.submitAddress()
    }
}

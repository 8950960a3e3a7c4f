/*
 * Opens the province picker on a tap, first removing the postal code watcher so later postal edits
 * stop replacing the user's own choice.
 */
package addressform

import android.view.View

/** The province row of the form: opens the picker, and the postal code stops suggesting a province. */
class ProvinceLayoutClickListener(private val fragment: AddressFormFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.removeStreetWatcher()
        fragment.showProvincePicker()
    }
}

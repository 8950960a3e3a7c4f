/*
 * Handles a text field's keyboard action for one of three screens chosen by kind. Kind 0 treats
 * target as the phone prompt fragment and kind 1 as the hidden-store unlock binding; both click a
 * view on Enter or Done. Any other kind treats it as the address form fragment, which submits or
 * opens the province picker.
 */
package app.postpurchase.phone

import android.view.KeyEvent
import android.widget.TextView
import addressform.AddressFormFragment
import app.databinding.ActivityUnlockHiddenStoreBinding

class PhonePromptEditorActionListener(
	val kind: Int,
	val target: Any
) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        when (kind) {

            0 -> {
                val keyEvent = keyEvent
                val target = target as PhonePromptFragment

                // && binds tighter than ||, so this is a key-up of Enter (action 1, key code 66)
                // or actionId 6, IME_ACTION_DONE.
                if (keyEvent != null && keyEvent.action == 1 && keyEvent.keyCode == 66 || actionId == 6) {
                    target.binding.primaryButton.performClick()
                }
            }

            1 -> {
                val keyEvent = keyEvent
                val binding = target as ActivityUnlockHiddenStoreBinding


                if (keyEvent != null && keyEvent.action == 1 && keyEvent.keyCode == 66 || actionId == 6) {
                    binding.parentLayout.performClick()
                }
            }

            else -> {

                val target = target as AddressFormFragment


                // Done (6) submits the address; Next (5) removes the street watcher first and then
                // shows the province picker.
                if (actionId == 6) {

                    target.submitAddress()
                } else if (actionId == 5) {
                    target.removeStreetWatcher()
                    target.showProvincePicker()
                }
                // Only this branch returns false, leaving the editor action unconsumed; the other
                // kinds reach the return true below.
                return false

            }
        }
        return true
    }
}

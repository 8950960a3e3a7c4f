/*
 * Moves focus from the phone-prefix field to the number field of the owning prompt when the user
 * confirms or advances.
 */
package app.postpurchase.phone;

import android.view.KeyEvent;
import android.widget.TextView;

public final class PhoneEditorActionListener implements TextView.OnEditorActionListener {
    public final PhonePromptFragment owner;

    public PhoneEditorActionListener(PhonePromptFragment phonePromptFragment) {
        this.owner = phonePromptFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        PhonePromptFragment phonePromptFragment = this.owner;
        phonePromptFragment.getClass();
        // The match is an Enter key release (ACTION_UP 1, KEYCODE_ENTER 66) or the IME "next"
        // action (5).
        if ((keyEvent != null && keyEvent.getAction() == 1 && keyEvent.getKeyCode() == 66) || actionId == 5) {
            phonePromptFragment.binding.phoneNumberInput.requestFocus();
        }
        // Returns true in every case, so the action is consumed even when focus does not move.
        return true;
    }
}

/*
 * Submits the edit form when the keyboard's done action fires or the Enter key is released.
 */
package app.editdata.ui

import android.view.KeyEvent
import android.widget.TextView
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity

class EditorActionListener(val activity: EditDataActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // Enter key released (ACTION_UP, KEYCODE_ENTER) or the IME "done" action
        if (keyEvent != null && keyEvent.getAction() == 1 && keyEvent.getKeyCode() == 66 || actionId == 6) {
            activity.submitChanges()
        }
        // Returns true for every action, so the event counts as handled even when nothing was
        // submitted.
        return true
    }
}

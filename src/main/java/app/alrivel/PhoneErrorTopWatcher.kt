/*
 * Text watcher that hides tvCCError and enables btnNext again after every edit, while the before
 * and on callbacks are empty. binding must not be null when the text changes, or !! throws.
 */
package app.alrivel

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.app.tgtg.activities.alrivel.AlriVelPhoneFragment

class PhoneErrorTopWatcher(
    val fragment: AlriVelPhoneFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) { // Called when the text changes.
        fragment.binding!!.tvCCError.visibility =
            View.INVISIBLE
        fragment.binding!!.btnNext.isEnabled = true
    }
}

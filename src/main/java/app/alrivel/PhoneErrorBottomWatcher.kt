/*
 * Text watcher that hides tvPNoError and re-enables the Next button after each edit; the other two
 * callbacks do nothing. binding must be non-null whenever text changes, or !! throws.
 */
package app.alrivel

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.app.tgtg.activities.alrivel.AlriVelPhoneFragment

class PhoneErrorBottomWatcher(
    val fragment: AlriVelPhoneFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) { // Called when the text changes.
        fragment.binding!!.tvPNoError.visibility = View.INVISIBLE
        fragment.binding!!.btnNext.isEnabled = true
    }
}

/*
 * Relays a checkbox change to one of two screens, chosen by kind.
 */
package app.login.terms

import android.view.KeyEvent
import android.widget.CompoundButton
import com.app.tgtg.activities.login.terms.TermsConsentView
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity

class ToggleCheckedListener(val target: KeyEvent.Callback, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(v: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            // Kind 0 requires the target to be a TermsConsentView. Any other kind requires a
            // NotificationSettingsActivity. A wrong pairing throws ClassCastException.
            0 -> (target as TermsConsentView).onConsentChecked(isChecked)
            else -> {
                (target as NotificationSettingsActivity).let {
                    // Only a real change is written back and reported, so repeated events with the
                    // same state are ignored.
                    if(target.viewModel.newsletterOptIn != isChecked) {
                        target.viewModel.newsletterOptIn = isChecked
                        target.onSettingsChanged()
                    }
                }
            }
        }
    }
}

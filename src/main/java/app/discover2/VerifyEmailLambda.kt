/*
 * When verification is reported as true, hides the verify-email banner and shows a long toast;
 * null or false do nothing.
 */
package app.discover2

import android.widget.Toast
import com.app.tgtg.R

internal class VerifyEmailLambda(private val f: DiscoverFragment) : (Boolean?) -> Unit {
    override fun invoke(verified: Boolean?) {
        if (verified != null && verified) {
            f.hideVerifyEmailBanner()
            Toast.makeText(f.context, R.string.verify_email_title, Toast.LENGTH_LONG).show()
        }
    }
}

/*
 * Opens a system chooser for every intent that is observed, so the user picks which app handles
 * the share.
 */
package purchasesuccess

import android.content.Intent
import androidx.lifecycle.Observer
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity

class ShareChooserObserver(private val activity: PurchaseSuccessActivity) :
    Observer<Intent> {
    override fun onChanged(intent: Intent) {
        // The chooser has an empty title, and its result comes back to the activity with request
        // code 123.
        this.activity.startActivityForResult(
            Intent.createChooser(
                intent,
                ""
            ), 123
        )
    }
}

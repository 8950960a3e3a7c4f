/*
 * A (View) -> Unit click listener that ignores the clicked view and sends the activity to
 * goToDestinations.
 */
package purchasesuccess

import android.view.View
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity

class PurchaseSuccessClickAction(private val activity: PurchaseSuccessActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        this.activity.goToDestinations()
    }
}

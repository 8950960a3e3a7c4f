/*
 * Works as a (View) -> Unit click handler and ignores the view it is given, calling
 * goToDestinations on the activity.
 */
package purchasesuccess

import android.view.View
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity

class PurchaseSuccessSecondClickAction(private val activity: PurchaseSuccessActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        this.activity.goToDestinations()
    }
}

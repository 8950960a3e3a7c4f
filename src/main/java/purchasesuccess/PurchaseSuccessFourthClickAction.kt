/*
 * A click lambda that disregards its View argument and always calls the activity's
 * goToDestinations.
 */
package purchasesuccess

import android.view.View
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity

class PurchaseSuccessFourthClickAction(private val activity: PurchaseSuccessActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        this.activity.goToDestinations()
    }
}

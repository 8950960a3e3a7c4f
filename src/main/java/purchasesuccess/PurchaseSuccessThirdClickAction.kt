/*
 * A click callback that pays no attention to the view and simply calls goToDestinations on the
 * held activity.
 */
package purchasesuccess

import android.view.View
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity

class PurchaseSuccessThirdClickAction(private val activity: PurchaseSuccessActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        this.activity.goToDestinations()
    }
}

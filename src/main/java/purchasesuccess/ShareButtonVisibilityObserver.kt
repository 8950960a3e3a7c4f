/*
 * Maps each boolean to the activity's helper: true shows it anchored at the binding's root view,
 * and false calls hideLoading.
 */
package purchasesuccess

import androidx.lifecycle.Observer
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity

class ShareButtonVisibilityObserver(private val activity: PurchaseSuccessActivity) :
    Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            activity.helper.showAtAnchor(activity.binding.root)
        } else activity.helper.hideLoading()
    }
}

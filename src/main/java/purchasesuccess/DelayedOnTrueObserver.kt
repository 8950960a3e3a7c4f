/*
 * Each true value schedules a new SwitchRunnable(10, activity) on the main looper two seconds
 * later, and false values do nothing. Earlier posts are not cancelled, so repeated true values run
 * it repeatedly.
 */
package purchasesuccess

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import app.tasks.SwitchRunnable

class DelayedOnTrueObserver(private val activity: PurchaseSuccessActivity) :
    Observer<Boolean> {
    override fun onChanged(shouldAnimate: Boolean) {
        if (shouldAnimate) {
            Handler(Looper.getMainLooper()).postDelayed(SwitchRunnable(10, this.activity), 2000L)
        }
    }
}

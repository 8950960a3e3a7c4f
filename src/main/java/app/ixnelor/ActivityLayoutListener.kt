/*
 * Runs the activity's adjustStepViews on every global layout pass of whatever view tree this
 * listener is added to.
 */
package app.ixnelor

import android.view.ViewTreeObserver
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity

class ActivityLayoutListener(
    val activity: HowDoesItWorkActivity,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        activity.adjustStepViews()
    }
}

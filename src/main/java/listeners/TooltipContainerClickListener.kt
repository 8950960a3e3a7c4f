package listeners

import android.view.View
import com.app.tgtg.activities.main.MainActivity

/** A tap anywhere on the tooltip container closes the tooltip in it. */
class TooltipContainerClickListener(private val kind: Int, private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.clearTooltipContainer()
    }
}

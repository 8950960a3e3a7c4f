package home

import androidx.lifecycle.Observer
import com.app.tgtg.activities.main.MainActivity

/** Shows the tooltip the view model asks for, unless another one is already on its way. */
class TooltipEventObserver(private val activity: MainActivity) : Observer<MainActivity.TooltipType> {
    override fun onChanged(value: MainActivity.TooltipType) {
        if (!activity.tooltipPending) {
            activity.showTooltip(value, 0)
        }
    }
}

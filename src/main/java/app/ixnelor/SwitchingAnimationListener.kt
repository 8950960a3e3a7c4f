/*
 * A Consumer whose action depends on kind. Kind 1 animates a bottom sheet's peek height, kind 0
 * ends a step animation in HowDoesItWorkActivity, and any other kind selects a country in a
 * CountryAdapter. The value field is the target height, the step index or the list index, in that
 * order.
 */
package app.ixnelor

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import app.editdata.ui.CountryAdapter
import androidx.core.util.Consumer
import app.location.picker.BottomSheetHost
import app.location.picker.MultiTargetAnimatorListener
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity

class SwitchingAnimationListener(
    val value: Int,
    val kind: Int,
    val target: Any,
) : Consumer<Any> {

    override fun accept(param: Any) {
        when (kind) {
            1 -> {
                target as BottomSheetHost
                param as Animator
                val sheetBehavior = target.sheetBehavior!!
                // Animates from the current peek height to value over 200 ms; the registered
                // update listener is called on each frame of the animation.
                val renderer = ValueAnimator.ofInt(sheetBehavior.peekHeight, value)
                renderer.addUpdateListener(MultiTargetAnimatorListener(0, target))
                renderer.setDuration(200L).start()
            }

            0 -> {
                target as HowDoesItWorkActivity
                param as Animator
                target.isAnimating = false
                target.currentStep = value
            }

            else -> {
                target as CountryAdapter
                param as View
                val countries = target.countries
                // value must be a valid index into countries. The adapter is refreshed before the
                // selection callback runs.
                target.selectedIso = countries[value].iso
                target.notifyDataSetChanged()
                target.onCountrySelected(target.selectedIso)
            }
        }
    }
}

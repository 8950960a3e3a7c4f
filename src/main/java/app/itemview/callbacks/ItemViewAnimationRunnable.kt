/*
 * Either fades a layout out or hides it at once, depending on kind. Kind 0 waits 3000 ms, then
 * over 400 ms fades alpha to 0 while moving the view up 40 px, and hands the view to
 * SwitchRunnable(5, view) when done; any other kind sets it GONE immediately.
 */
package app.itemview.callbacks

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.tasks.SwitchRunnable

class ItemViewAnimationRunnable(private val view: ConstraintLayout,private val kind : Int) : Runnable {
    override fun run() {
        when(kind){
            0 -> {
                view.animate().setDuration(400).alpha(.0f)
                        .translationY(-40.toFloat())
                        .setStartDelay(3000)
                        .withEndAction(SwitchRunnable(5, view))
                        .apply { start() }
            }
            else -> {
                view.visibility = View.GONE
            }
        }
    }
}

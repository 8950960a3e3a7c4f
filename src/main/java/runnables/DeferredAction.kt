/*
 * One Runnable does one of two jobs, chosen by kind. The casts of target and arg must match that
 * kind, or run() throws ClassCastException.
 */
package runnables

import android.view.View
import app.base.BaseFragment
import app.main.handlers.MainNavigator
import kotlin.jvm.internal.Ref

/**
 * What the home screen runs once something has finished, by kind:
 * 2: the timed tooltip ([target] its view, [arg] the animation length as a Ref.LongRef) has faded
 * in; it stays for five seconds, then fades out the way it came and leaves the layout.
 * 3: a tab's fragment transaction ([target] the MainNavigator, [arg] the fragment) has been
 * committed; the navigator's current tab is the fragment's destination.
 */
class DeferredAction(private val target: Any, private val kind: Int, private val arg: Any) : Runnable {
    override fun run() {
        // Only kind 2 runs the tooltip fade, and every other kind takes the tab branch.
        when (kind) {
            2 -> {
                val view = target as View
                val duration = (arg as Ref.LongRef).element
                // The 5000 ms start delay keeps the tooltip visible, then the fade-out reuses
                // arg's duration. The view becomes GONE only when the animation ends.
                view.animate()
                    .alpha(0f)
                    .translationY(-20f)
                    .setStartDelay(5000L)
                    .setDuration(duration)
                    .withEndAction { view.visibility = View.GONE }
                    .start()
            }
            else -> {
                // Stores the fragment's destination in the navigator's static default tab.
                MainNavigator.defaultTab = (arg as BaseFragment).destination()
            }
        }
    }
}

/*
 * Turns navigation events from the login view model into activity starts with a right-to-left
 * slide, and finishes the task's activities when the event asks for it.
 */
package app.onboarding

import androidx.core.app.ActivityCompat

import com.app.tgtg.R

import kotlin.jvm.internal.Lambda

import navigation.NavigationEvent
import navigation.ScreenEvent

class NavigationHandler(val fragment: OnboardingFragment) :
    Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // Any value that is not a ScreenEvent throws ClassCastException; screen events that are
        // not navigation events are ignored.
        val result = p1 as ScreenEvent
        if (result is NavigationEvent) {
            val navEvent = result as NavigationEvent
            fragment.startActivity(navEvent.createIntent(fragment.requireActivity()))
            fragment.requireActivity().overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
            if (navEvent.finishCurrent) {
                val activity = fragment.requireActivity()
                ActivityCompat.finishAffinity(activity)
            }
        }
    }
}

/*
 * Functions that close the current activity with a choice of exit animation, keeping a screen in
 * the task when the closing one was its root. closeActivity, both finishWithTransition forms, and
 * navigateHome without clearTop all end in navigateBack. navigateHome with clearTop instead starts
 * BottomNavDialog with clearStack and then finishes.
 */
package navigation

import android.app.Activity
import app.auth.BottomNavDialog
import app.auth.hideKeyboard
import com.app.tgtg.R

/**
 * Leaving a screen. [navigateBack] finishes it, by default with the reverse slide (the screen
 * moves out to the right); without a transition, or with [noAnimation], it just closes. A screen
 * that is the root of its task (opened from a notification or a link) first starts the home
 * screen, so the task is not left empty.
 */
fun navigateBack(activity: Activity, withTransition: Boolean = true, noAnimation: Boolean = false) {
    if (activity.isTaskRoot) {
        BottomNavDialog(activity).start()
    }
    // overridePendingTransition follows finish so that it applies to this closing. noAnimation
    // wins over withTransition, and the pair 0, 0 turns the animation off.
    activity.finish()
    if (noAnimation) {
        activity.overridePendingTransition(0, 0)
    } else if (withTransition) {
        activity.overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }
}

/** Closes the screen; [hideKeyboard] first takes the keyboard down. */
fun closeActivity(activity: Activity, withAnimation: Boolean = true, hideKeyboard: Boolean = false) {
    if (hideKeyboard) {
        hideKeyboard(activity)
    }
    // Only withAnimation is passed on, so noAnimation keeps its default of false here.
    navigateBack(activity, withAnimation)
}

fun finishWithTransition(activity: Activity, withTransition: Boolean) = navigateBack(activity, withTransition)

fun Activity.finishWithTransition() = navigateBack(this, true)

/**
 * Back to the home screen: by default by closing this screen (home lies below it); with
 * [clearTop] home is brought up again and every screen above it is closed.
 */
fun navigateHome(activity: Activity, clearTop: Boolean = false) {
    if (clearTop) {
        // clearStack is set before start so it takes effect when home is started. This path skips
        // the isTaskRoot check because home is started in every case.
        BottomNavDialog(activity).apply { clearStack = true }.start()
        activity.finish()
    } else {
        navigateBack(activity, true)
    }
}

/*
 * Describes one screen change as data and builds the Intent for it on request. createIntent starts
 * from the destination class and adds the bundle as extras. For clearStack it also adds the flags
 * that make the new screen the only one in a fresh task. toIntent and getIntent return the same
 * Intent. forResult, finishCurrent and animate are only carried here for the screen to act on.
 */
package navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Asks the screen to start [destinationClass] with [bundle] as extras. [clearStack] starts it as the
 * new task root, [forResult] launches it for a result, [finishCurrent] closes the current screen
 * once it is started, [animate] asks for the slide transition.
 */
class NavigationEvent(
    val destinationClass: Class<*>,
    val bundle: Bundle? = null,
    val clearStack: Boolean = false,
    val forResult: Boolean = false,
    val finishCurrent: Boolean = false,
    val animate: Boolean = false,
) : ScreenEvent {

    val finishActivity: Boolean
        get() = finishCurrent

    fun createIntent(context: Context): Intent {
        val intent = Intent(context, destinationClass)
        bundle?.let { intent.putExtras(it) }
        if (clearStack) {
            // NEW_TASK together with CLEAR_TASK removes every screen of the existing task before
            // the destination starts. That is what makes the destination the task root.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        return intent
    }

    fun toIntent(context: Context): Intent = createIntent(context)

    fun getIntent(context: Context): Intent = createIntent(context)
}

/*
 * Builds the intent that starts the home activity. The constructor and setters fill the fields;
 * start turns each non-null one into an extra, picks the task flags from clearStack, and plays the
 * enter and exit transition or none. Nothing is sent until start is called, and the same builder
 * can be started again after its fields change.
 */
package app.auth

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.app.tgtg.R

/**
 * Opens the home screen (the activity with the bottom navigation) on a tab, with an optional
 * action for it to run. The home screen reads the extras set here: DESTINATION, ACTION, FILTER,
 * TOKEN and FROM_WIDGET.
 */
class BottomNavDialog @JvmOverloads constructor(
    val activity: Activity,
    private var destination: Destination? = null,
    var action: Action? = null,
    var filterState: Parcelable? = null,
    var token: String? = null,
    private var fromWidget: Boolean = false,
) {

    /** The home screen's tabs; their order is the order the home screen switches on. */
    enum class Destination {
        MY_STORE,
        DISCOVER,
        BROWSE,
        LIST,
        MAP,
        FAVORITES,
        MORE,
        DEFAULT,
        MANUFACTURER,
    }

    /** What the home screen does on opening; their order is the order the home screen switches on. */
    enum class Action {
        /** Coming from the splash screen: refresh the session token and check for an app update. */
        SHOW_SPLASH,
        FORCE_SHOW_DISCOVER,
        /** After a purchase: the order banner may show, the popup not. */
        MNU_PURCHASE_COMPLETE,
        DEFAULT,
        NO_ACTION,
        SHOW_ONBOARDING,
    }

    /** Clears the task, so the home screen becomes its only screen. */
    var clearStack = false

    /**
     * Defaults to true; setAnimated(false) makes start skip enterAnim and exitAnim.
     */
    private var animated = true

    /** The transition played when the home screen opens animated. */
    var enterAnim = R.anim.slide_in_from_left_to_right
    var exitAnim = R.anim.slide_out_from_left_to_right

    /**
     * Set directly rather than through the constructor; start sends it as the RECEIPT_ID extra.
     */
    var receiptId: String? = null

    fun setDestination(destination: Destination) {
        this.destination = destination
    }

    fun setFromWidget(fromWidget: Boolean) {
        this.fromWidget = fromWidget
    }

    fun setAnimated(animated: Boolean) {
        this.animated = animated
    }

    fun start() {
        // By name, so this helper does not depend on the home screen's class.
        val intent = Intent().setClassName(activity, "com.app.tgtg.activities.main.MainActivity")
        // Enum values go in as Serializable extras. A null field is left out, so the home screen
        // finds no key for it.
        destination?.let { intent.putExtra("DESTINATION", it) }
        action?.let { intent.putExtra("ACTION", it) }
        filterState?.let { intent.putExtra("FILTER", it) }
        token?.let { intent.putExtra("TOKEN", it) }
        receiptId?.let { intent.putExtra("RECEIPT_ID", it) }
        // FROM_WIDGET is put only when true, so a missing key means false.
        if (fromWidget) {
            intent.putExtra("FROM_WIDGET", true)
        }
        // When clearStack is true, NEW_TASK with CLEAR_TASK empties the task before the home
        // screen starts, so back from it leaves the app.
        intent.flags = if (clearStack) {
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        } else {
            // A running home screen is brought forward and given the new intent.
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        activity.startActivity(intent)
        // overridePendingTransition must follow startActivity; passing 0, 0 turns the transition
        // off.
        if (animated) {
            activity.overridePendingTransition(enterAnim, exitAnim)
        } else {
            activity.overridePendingTransition(0, 0)
        }
    }
}

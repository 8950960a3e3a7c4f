package events

import android.os.Bundle
import navigation.ScreenEvent

/**
 * Asks the screen to show a bottom-sheet dialog of [dialogClass] (built through its no-argument
 * constructor) with [args] as its arguments.
 */
open class ShowDialogEvent(val dialogClass: Class<*>, val args: Bundle? = null) : ScreenEvent

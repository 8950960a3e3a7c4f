package app.items

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.auth.Analytics

/**
 * A row of an item list whose layout follows the experiment flags; the view injector sets them.
 */
open class ListItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** The experiment flags, set by the view injector. */
    lateinit var experimentManager: Analytics
}

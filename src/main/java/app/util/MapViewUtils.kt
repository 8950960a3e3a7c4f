/*
 * All three helpers read the system resources rather than a context, so they follow the device's
 * screen, not any per-activity configuration. For example 16.0.dp() at density 3 gives 48.0, and
 * isTablet holds when either its width test or its size class test passes.
 */
package app.util

import android.content.res.Configuration
import android.content.res.Resources
import android.view.View

/** This many dp in pixels, at the density of the device's screen. */
fun Double.dp(): Double = this * Resources.getSystem().displayMetrics.density

/** True on screens of 600 dp and more in their smallest width, the large-screen layouts. */
fun isTablet(): Boolean =
    Resources.getSystem().configuration.smallestScreenWidthDp >= 600 ||
        (Resources.getSystem().configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
        Configuration.SCREENLAYOUT_SIZE_LARGE

/** Shows the view, or hides it without keeping its space. */
fun View.setShown(shown: Boolean) {
    visibility = if (shown) View.VISIBLE else View.GONE
}

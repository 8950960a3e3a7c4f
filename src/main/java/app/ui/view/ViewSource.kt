/*
 * Pairs an image-loading target with the Android view that it draws into.
 */
package app.ui.view

import android.view.View
import coil.target.Target as ImageTarget

interface ViewSource<T : View> : ImageTarget {
    val view: T
}

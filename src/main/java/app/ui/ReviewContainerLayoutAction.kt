/*
 * Deferred action that passes the given views to showViews; SheetPositionListener hands it to
 * animateHeight.
 */
package app.ui

import android.view.View
import app.auth.showViews

class ReviewContainerLayoutAction(private val views: List<View>) : () -> Unit {
    override fun invoke() {
        showViews(views)
    }
}

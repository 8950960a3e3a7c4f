/*
 * Completion action for animateHeight that calls fadeIn on the given views.
 */
package app.ui

import android.view.View

class ShowViewsAction(
    private val views: List<View>
) : () -> Unit {

    override fun invoke() {
        views.fadeIn()
    }
}

/*
 * Retry handler that unwraps the error view's context to its Activity and asks LocationHelper to
 * request location again with it.
 */
package app.ui

import android.app.Activity
import android.view.View
import app.order.LocationHelper
import com.app.tgtg.customview.GenericErrorView
import dagger.hilt.android.internal.managers.FragmentComponentManager

class GenericErrorRetryHandler(private val view: GenericErrorView) : (View) -> Unit {
    override fun invoke(it: View) {
        val activity = FragmentComponentManager.findActivity(view.context) as Activity
        LocationHelper.getInstance(view.context).requestLocation(activity)
    }
}

/*
 * Handles a view click by sending a back press through the activity's dispatcher, so any
 * registered back callbacks run before the default behaviour.
 */
package app.editdata.ui

import android.view.View
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity

class BackPressLambda(val activity: EditDataActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}

/*
 * On click, submits the edited data through the same call the keyboard's done action uses.
 */
package app.editdata.ui

import android.view.View
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity

class OpenDialogLambda(val activity: EditDataActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.submitChanges()
    }
}

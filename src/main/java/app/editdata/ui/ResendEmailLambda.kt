/*
 * On click, asks the view model to change the email to the current address from the last saved
 * result, with request type 3.
 */
package app.editdata.ui

import android.view.View
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel
import app.editdata.state.EmailStatusState

class ResendEmailLambda(val activity: EditDataActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val viewModel: EditDataViewModel = activity.viewModel
        val state: EmailStatusState? = viewModel.saveResult.value
        val currentEmail: String? = state?.response?.current_email
        // String.valueOf turns a null address, or a missing result, into the text "null".
        viewModel.changeEmail(java.lang.String.valueOf(currentEmail), 3)
    }
}

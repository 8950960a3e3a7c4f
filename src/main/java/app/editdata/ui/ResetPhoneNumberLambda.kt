/*
 * Blanks the stored phone number and country code on click. It then sends the user data to the
 * server with a runnable that holds the old values.
 */
package app.editdata.ui

import android.view.View
import app.tasks2.MultiActionRunnable
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel

class ResetPhoneNumberLambda(val activity: EditDataActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val viewModel: EditDataViewModel = activity.viewModel
        // Both values are read before the fields are blanked below, so the runnable gets the
        // previous number and code rather than "".
        val phoneNumber: String? = viewModel.userRepository.getUser().phoneNumber
        val phoneCountryCode: String? = viewModel.userRepository.getUser().phoneCountryCode
        viewModel.userRepository.getUser().phoneNumber = ""
        viewModel.userRepository.getUser().phoneCountryCode = ""
        viewModel.sendUserDataToServer(MultiActionRunnable(1, viewModel, phoneNumber, phoneCountryCode))
    }
}

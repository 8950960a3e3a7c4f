/*
 * Turns loading on and clears the failed flag, then starts the resend email coroutine in the view
 * model scope. It attaches an error handler to the resulting job.
 */
package app.editdata.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel
import kotlinx.coroutines.launch

class StartVerificationLambda(val activity: EditDataActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val viewModel: EditDataViewModel = activity.viewModel
        val verifyEmailPopupLambda = VerifyEmailPopupLambda(activity)
        viewModel.mutableLoading.value = true
        viewModel.mutableSaveFailed.value = false
        // invokeOnCompletion runs EmailChangeErrorLambda when the job ends, whether it finished,
        // failed or was cancelled. viewModelScope cancels the job when the view model is cleared.
        viewModel.viewModelScope.launch(block = ResendEmailContinuation(viewModel, verifyEmailPopupLambda, null)).invokeOnCompletion(EmailChangeErrorLambda(viewModel))
    }
}

package app.editdata.ui

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel

/**
 * Lambda used internally on errors to stop loading and flag the failure
 *
 * @param model: The viewModel instance
 */
internal class EmailChangeErrorLambda(
    val model: EditDataViewModel
) : Function1<Throwable?, Unit> {

    override fun invoke(throwable: Throwable?) {
        // Loading is cleared before the failure flag is set.
        model.mutableLoading.value = false
        model.mutableSaveFailed.value = true
    }
}

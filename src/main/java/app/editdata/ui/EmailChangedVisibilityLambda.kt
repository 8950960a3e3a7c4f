package app.editdata.ui

import android.view.View
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity

/**
 * Lambda used internally to show/hide the notification about email changes
 *
 * @param activity: The activity instance
 */
internal class EmailChangedVisibilityLambda(
    val activity: EditDataActivity
) : Function1<String?, Unit> {

    override fun invoke(newEmail: String?) {
        // The banner shows only while the input differs from draftThirdValue; a null input also
        // shows it unless that value is null too.
        activity.binding.emailBanner.root.visibility =
            if (newEmail == activity.viewModel.draftThirdValue) View.GONE else View.VISIBLE
    }
}

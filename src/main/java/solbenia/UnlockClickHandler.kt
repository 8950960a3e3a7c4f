/*
 * Opens the unlock screen on click by posting a NavigationEvent with forResult true. That is the
 * case NavigationObserver launches through the activity's resultLauncher.
 */
package solbenia

import android.os.Bundle
import android.view.View
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.unlock.UnlockHiddenStoreActivity
import navigation.NavigationEvent

class UnlockClickHandler(private val activity: SolbeNiaActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        activity.viewModel.navigationEvents.value =
            NavigationEvent(UnlockHiddenStoreActivity::class.java, Bundle(), forResult = true)
    }
}

/*
 * Turns each NavigationEvent posted to the observed stream into an activity launch. It uses
 * resultLauncher when a result is wanted and startActivity otherwise, then applies the
 * right-to-left slide transition.
 */
package solbenia

import androidx.lifecycle.Observer
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaActivity
import navigation.ScreenEvent as NavigationCommand
import navigation.NavigationEvent

class NavigationObserver(private val activity: SolbeNiaActivity) : Observer<NavigationCommand> {
    override fun onChanged(event: NavigationCommand) {
        // Other screen events are ignored.
        if (event is NavigationEvent) {
            if (event.forResult) {
                activity.resultLauncher.launch(event.createIntent(activity))
            } else {
                activity.startActivity(event.createIntent(activity))
            }
            activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }
    }
}

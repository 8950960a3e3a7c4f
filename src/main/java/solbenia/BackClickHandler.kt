/*
 * Routes a view click through the activity's back-press dispatcher, so the back callbacks
 * registered there handle it.
 */
package solbenia

import android.view.View
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaActivity

class BackClickHandler(private val activity: SolbeNiaActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}

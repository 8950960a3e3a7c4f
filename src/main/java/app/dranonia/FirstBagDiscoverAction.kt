/*
 * Serves as the retry action when no impact is saved yet. It logs an ACTION_SAVE_BAG analytics
 * event tagged with its source and a first-bag flag, then opens the discover destination through
 * BottomNavDialog with clearStack set.
 */
package app.dranonia

import analytics.AnalyticsEvent
import app.auth.BottomNavDialog
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaActivity
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaViewModel

class FirstBagDiscoverAction(
    private val activity: DranoNiaActivity,
    private val viewModel: DranoNiaViewModel
) : () -> Unit {
    override fun invoke() {
        val discoverSourceMap = hashMapOf<String, Any>().apply {
            put("Source", "Impact_Tracking")
            put("First_Bag", true)
        }
        viewModel.co2eRepository.trackEvent(AnalyticsEvent.ACTION_SAVE_BAG, discoverSourceMap)
        val bottomNavDialog = BottomNavDialog(activity).apply {
            setDestination(BottomNavDialog.Destination.DISCOVER)
            clearStack = true
        }
        bottomNavDialog.start()
    }
}

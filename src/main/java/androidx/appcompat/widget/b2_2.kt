package androidx.appcompat.widget

import com.app.tgtg.activities.main.MainActivity

/**
 * A posted task of the app under the shrinker's name: [caseId] picks what runs on [target].
 * Case 7: the main screen's order banner (and its popup) have come into view; the popup is fitted
 * to the room left above the banner. Other cases belong to the screens that post them.
 */
class b2_2(private val caseId: Int, private val target: Any?) : Runnable {
    override fun run() {
        when (caseId) {
            7 -> (target as MainActivity).limitAlertBannerPopupHeight()
        }
    }
}

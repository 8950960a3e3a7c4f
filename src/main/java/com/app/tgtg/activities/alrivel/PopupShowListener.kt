package com.app.tgtg.activities.alrivel

import android.view.Gravity
import android.view.View

class PopupShowListener(private val fragment: AlriVelCountryFragment) : Function1<View, Unit> {
    override fun invoke(anchor: View) {
        // Centres the popup in the anchor's window. Nothing happens before the country list has arrived.
        fragment.countryAdapter?.showAtLocation(anchor, Gravity.CENTER, 0, 0)
    }
}

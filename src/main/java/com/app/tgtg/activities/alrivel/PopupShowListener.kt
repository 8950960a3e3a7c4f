package com.app.tgtg.activities.alrivel

import android.view.Gravity
import android.view.View

class PopupShowListener(private val fragment: AlriVelCountryFragment) : Function1<View, Unit> {
    override fun invoke(anchor: View) {
        // Centres the popup in the anchor's window. Nothing happens when popupWindow is null.
        fragment.popupWindow?.showAtLocation(anchor, Gravity.CENTER, 0, 0)
    }
}

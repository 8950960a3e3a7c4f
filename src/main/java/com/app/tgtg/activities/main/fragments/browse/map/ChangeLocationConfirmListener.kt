package com.app.tgtg.activities.main.fragments.browse.map

import android.widget.Button
import com.app.tgtg.R
import config.AppConfig

/**
 * The user agreed to leave "Your location" for the area on the map: the location becomes a
 * selected one and the button runs again, now taking the map's centre as the new location.
 */
class ChangeLocationConfirmListener(private val fragment: FragmentBrowseMap) : () -> Unit {
    override fun invoke() {
        if (!fragment.isAdded) {
            return
        }
        AppConfig.setLocationName("Selected location")
        fragment.requireView().findViewById<Button>(R.id.useLocationBtn)?.performClick()
    }
}

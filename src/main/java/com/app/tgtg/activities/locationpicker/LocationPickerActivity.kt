/*
 * Shows the location picker screen: it loads its layout, sets the status bar to the neutral_10
 * color and applies margins. On a fresh start it adds a LocationPickerPresenter fragment into
 * frame_layout.
 */
package com.app.tgtg.activities.locationpicker

import android.os.Bundle
import androidx.fragment.app.commit
import com.app.tgtg.R
import app.location.picker.GeneratedActivityBase
import app.location.picker.LocationPickerPresenter
import app.auth.setStatusBarColor

class LocationPickerActivity : GeneratedActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.location_picker_activity_new)

        val window = window
        setStatusBarColor(window, this, R.color.neutral_10)
        applyMargins()

        // The presenter is added only on first creation; after a configuration change
        // the restored fragment stays alone in frame_layout.
        if (savedInstanceState == null) {
            // Passing false means the transaction is committed without allowing state loss. This
            // is fine here because onCreate runs before any state is saved.
            this.supportFragmentManager.commit(false) {
                add(R.id.frame_layout, LocationPickerPresenter())
            }
        }
    }

    /**
     * Only passes the result up to the superclass and adds no handling of its own.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}

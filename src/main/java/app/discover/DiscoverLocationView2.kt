/*
 * Renders the location card row. Each bind of a LocationCardBucket reloads the saved location into
 * the embedded location view and sets its change-location callback to open the location picker.
 */
package app.discover

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DiscoverLocationBindingBase
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.LocationCardBucket
import dagger.hilt.android.internal.managers.FragmentComponentManager

class DiscoverLocationView2 constructor(context: Context) : DiscoverRowView(context) {

    private val binding: DiscoverLocationBindingBase

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.discover_location_card, this, true)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is LocationCardBucket) {
            return
        }

        binding.locationView.loadSavedLocation()

        val activity = FragmentComponentManager.findActivity(context) as Activity
        // The host is resolved at bind time but is only cast to MainActivity when the callback
        // runs, so a different host fails with ClassCastException on tap.
        binding.locationView.onChangeLocation = { (activity as MainActivity).openLocationPicker() }
    }
}

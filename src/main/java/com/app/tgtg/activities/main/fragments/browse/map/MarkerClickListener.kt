package com.app.tgtg.activities.main.fragments.browse.map

import com.google.android.gms.maps.model.Marker

/**
 * Marker taps go to the cluster manager, which tells a cluster from a single item.
 */
class MarkerClickListener(private val fragment: FragmentBrowseMap) : (Marker) -> Boolean {
    override fun invoke(marker: Marker): Boolean = fragment.clusterManagerAdapter.onMarkerClick(marker)
}

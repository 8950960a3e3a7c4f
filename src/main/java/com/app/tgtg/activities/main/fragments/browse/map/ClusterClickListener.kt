package com.app.tgtg.activities.main.fragments.browse.map

import app.map3.LatLng2
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager

/**
 * A tapped cluster brings the camera two zoom steps closer, centred on the cluster, so that it
 * splits up.
 */
class ClusterClickListener(private val fragment: FragmentBrowseMap) :
    ClusterManager.OnClusterClickListener<ClusterItem> {
    override fun onClusterClick(cluster: Cluster<ClusterItem>): Boolean {
        val map = fragment.mapAdapter
        map.animateCamera(
            LatLng2(cluster.position.latitude, cluster.position.longitude),
            map.getCurrentZoom() + 2,
            MapMoveCallback(fragment),
            MapCancelCallback(fragment)
        )
        return true
    }
}

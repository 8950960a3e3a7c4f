package com.app.tgtg.activities.main.fragments.browse.map

import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.map.cluster.ClusterItemImpl
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager

/**
 * A tapped item marker scrolls the cards to the item's store; once the list settles, the card's
 * marker is highlighted and the camera follows.
 */
class ClusterItemClickListener(private val fragment: FragmentBrowseMap) :
    ClusterManager.OnClusterItemClickListener<ClusterItem> {
    override fun onClusterItemClick(clusterItem: ClusterItem): Boolean {
        val item = (clusterItem as ClusterItemImpl).item
        val index = fragment.adapter.sections.indexOfFirst { section ->
            section.any { it.information.itemId == item.information.itemId }
        }
        if (index >= 0) {
            fragment.view?.findViewById<RecyclerView>(R.id.itemList)?.smoothScrollToPosition(index)
        }
        return true
    }
}

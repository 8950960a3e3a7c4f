/*
 * Adapts a MapItem for the clustering library by converting its position to the Google Maps LatLng
 * type.
 */
package com.app.tgtg.map.cluster

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/**
 * One item as the clustering library sees it: a marker at the item's position, titled with the
 * store's name.
 */
class ClusterItemImpl(val item: MapItem) : ClusterItem {
    override fun getPosition(): LatLng = item.itemPosition.let { LatLng(it.latitude, it.longitude) }

    override fun getTitle(): String? = item.store.storeNameAndBranch

    /**
     * The snippet holds the item id, not display text.
     */
    override fun getSnippet(): String? = item.information.itemId

    /**
     * Null leaves marker ordering to the library default.
     */
    override fun getZIndex(): Float? = null
}

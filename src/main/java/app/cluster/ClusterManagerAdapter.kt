/*
 * The map screen does its clustering through this interface. Items go in through setItems, are
 * shown after refresh, and are re-clustered when the camera comes to rest once cluster has been
 * called; taps and the library's click listeners are routed through it.
 */
package app.cluster

import app.mapcluster.AnimatedClusterRenderer
import app.mapcluster.ClusterRendererFactory
import com.app.tgtg.model.remote.item.response.Item
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager

/**
 * Groups the map's item markers into clusters.
 */
interface ClusterManagerAdapter<T : ClusterItem> {
    /** Builds renderers for this manager's map. */
    fun rendererFactory(): ClusterRendererFactory

    /**
     * Makes the given renderer draw this manager's clusters and markers.
     */
    fun setRenderer(renderer: AnimatedClusterRenderer)

    /** Drops every item. */
    fun initialize()

    /** Replaces the items with the given ones; shown after the next [refresh]. */
    fun setItems(items: Collection<Item>)

    /** Clusters the current items again and redraws them. */
    fun refresh()

    /** Re-clusters whenever the camera comes to rest. */
    fun cluster()

    /** Hands a marker tap to the manager; true when it was one of its markers. */
    fun onMarkerClick(marker: Marker): Boolean

    /**
     * T is the item type that the listeners receive.
     */
    fun setOnClusterClickListener(listener: ClusterManager.OnClusterClickListener<T>)

    fun setOnClusterItemClickListener(listener: ClusterManager.OnClusterItemClickListener<T>)
}

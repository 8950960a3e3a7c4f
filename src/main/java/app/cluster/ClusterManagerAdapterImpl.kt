/*
 * Implements the adapter over one ClusterManager bound to the wrapper's map at construction. Every
 * method forwards to that manager, and setItems wraps the app's Items in ClusterItemImpl before
 * adding them.
 */
package app.cluster

import android.content.Context
import app.map2.MapWrapper
import app.mapcluster.AnimatedClusterRenderer
import app.mapcluster.ClusterRendererFactory
import com.app.tgtg.map.cluster.ClusterItemImpl
import com.app.tgtg.model.remote.item.response.Item
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager

/**
 * Clusters the items on the wrapped map with the clustering library.
 */
class ClusterManagerAdapterImpl(
    private val context: Context,
    private val mapWrapper: MapWrapper
) : ClusterManagerAdapter<ClusterItem> {

    /**
     * The manager is created once, so renderers, listeners and items all attach to this same
     * instance.
     */
    private val clusterManager = ClusterManager<ClusterItem>(context, mapWrapper.map)

    /**
     * Each call returns a new factory, but every factory shares this manager and map.
     */
    override fun rendererFactory(): ClusterRendererFactory =
        ClusterRendererFactory(context, mapWrapper.map, clusterManager)

    override fun setRenderer(renderer: AnimatedClusterRenderer) {
        clusterManager.setRenderer(renderer)
    }

    override fun initialize() {
        clusterManager.clearItems()
    }

    /**
     * Clearing first makes the call a replacement: a call with 3 items followed by one with 5
     * leaves 5 items, not 8.
     */
    override fun setItems(items: Collection<Item>) {
        clusterManager.clearItems()
        clusterManager.addItems(items.map { ClusterItemImpl(it) })
    }

    override fun refresh() {
        clusterManager.cluster()
    }

    override fun cluster() {
        // The idle listener replaces the wrapper's own zoom listener, so the zoom is read here
        // before the manager re-clusters for it.
        mapWrapper.setOnCameraIdleListener {
            mapWrapper.getCurrentZoom()
            // Lets the library decide whether the new camera position needs the items
            // re-clustered.
            clusterManager.onCameraIdle()
        }
    }

    /**
     * The result comes straight from the library's own marker handling.
     */
    override fun onMarkerClick(marker: Marker): Boolean = clusterManager.onMarkerClick(marker)

    override fun setOnClusterClickListener(listener: ClusterManager.OnClusterClickListener<ClusterItem>) {
        clusterManager.setOnClusterClickListener(listener)
    }

    override fun setOnClusterItemClickListener(listener: ClusterManager.OnClusterItemClickListener<ClusterItem>) {
        clusterManager.setOnClusterItemClickListener(listener)
    }
}

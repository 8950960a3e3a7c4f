/*
 * Draws every cluster item with one location-pick icon and uses a clustering threshold that
 * depends on zoom. The icon is converted once, when the renderer is built. If the drawable can't
 * be loaded the icon is null, and that null is still passed to each marker's options.
 */
package app.mapcluster

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.app.tgtg.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class LocationPickRenderer(
    private val context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<ClusterItem>,
    private val zoomProvider: () -> Float,
) : DefaultClusterRenderer<ClusterItem>(context, map, clusterManager),
    ClusterRenderer {

    private val icon: BitmapDescriptor? =
        with(context) {
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.loc_pick_icon,
                null,
            )?.toMarkerIcon()
        }

    /**
     * Clusters of every size get the same color.
     */
    override fun getColor(i: Int) = ContextCompat.getColor(context, R.color.primary_30)

    override fun onBeforeClusterItemRendered(
        item: ClusterItem,
        renderOptions: MarkerOptions,
    ) {
        renderOptions.icon(icon)
    }

    /**
     * At zoom 13 or higher a cluster needs more than 10000 items; below 13, more than 6 items are
     * enough. So 8 items show one by one at zoom 13 but form one cluster at zoom 12.5.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<ClusterItem>) =
        if (zoomProvider() >= 13f) cluster.size > 10000 else cluster.size > 6
}

/*
 * Builds both kinds of cluster renderer from one shared context, map and cluster manager. Callers
 * pass only the settings that differ per renderer: availability coloring plus a zoom source for
 * the animated renderer, and a zoom source alone for the location picker. Each call returns a new
 * renderer.
 */
package app.mapcluster

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager

class ClusterRendererFactory(
    private val context: Context,
    private val map: GoogleMap,
    private val clusterManager: ClusterManager<ClusterItem>,
) {
    fun createAnimatedRenderer(
        showAvailability: Boolean,
        zoomProvider: () -> Float,
    ): AnimatedClusterRenderer {
        return AnimatedClusterRenderer(
            context,
            map,
            clusterManager,
            showAvailability,
            zoomProvider,
        )
    }

    fun createLocationRenderer(zoomProvider: () -> Float): LocationPickRenderer {
        return LocationPickRenderer(
            context,
            map,
            clusterManager,
            zoomProvider,
        )
    }
}

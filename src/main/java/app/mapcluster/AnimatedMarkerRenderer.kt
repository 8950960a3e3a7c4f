/*
 * Contract for a cluster renderer that can animate one item's marker, cancel that animation, and
 * remove its markers.
 */
package app.mapcluster

import com.app.tgtg.map.cluster.MapItem

interface AnimatedMarkerRenderer : ClusterRenderer {
    fun animateMarker(item: MapItem?, type: String, onAnimationUpdate: () -> Unit)
    fun clearMarkers()
    fun cancelAnimation()
}

/*
 * Applies one animation frame per animator tick. The animated Int is used as the index into icons.
 * The item's current marker gets that icon and z-index 2, so it draws above markers at the default
 * z-index, and then the caller's callback runs. A null item or a missing marker skips the tick.
 * Any exception, such as an index outside icons, is logged and not thrown.
 */
package app.mapcluster

import android.animation.ValueAnimator
import logging.Logger2 as Logger
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.maps.android.clustering.ClusterItem

class MarkerAnimationUpdater(
    private val renderer: AnimatedClusterRenderer,
    private val clusterItem: ClusterItem?,
    private val icons: ArrayList<BitmapDescriptor>,
    private val onAnimationUpdate: () -> Unit
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animationState: ValueAnimator) {
        try {
            clusterItem?.let { renderer.getMarker(it) }?.let { marker ->
                marker.setIcon(icons[animationState.animatedValue as Int])
                marker.zIndex = 2f
                onAnimationUpdate.invoke()
            }
        } catch (e2: Exception) {
            Logger.logger.log("getMarker Exception: " + e2.stackTrace + " ")
        }
    }
}

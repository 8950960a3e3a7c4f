/*
 * Draws map cluster items as colored circles that show availability, and plays a short grow
 * animation on one item's marker by stepping through icon frames that are scaled ahead of time.
 * The constructor builds two fixed icons and two matching frame lists, gray and green, from the
 * same drawables. animateMarker picks one list, finds the cluster item that wraps the given item,
 * and runs a ValueAnimator whose update listener changes that marker's icon on each tick. Rendered
 * markers are stored in markerDataSet so clearMarkers can remove them. Clustering thresholds are
 * based on the zoom that zoomProvider returns at each decision.
 */
package app.mapcluster

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.auth.dpToPx
import app.auth.hasStock
import logging.Logger2 as Logger
import com.app.tgtg.R
import com.app.tgtg.map.cluster.ClusterItemImpl
import com.app.tgtg.map.cluster.MapItem
import com.app.tgtg.model.remote.item.response.Item
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

/**
 * zoomProvider is called on every shouldRenderAsCluster call, so it has to return the camera's
 * current zoom.
 */
class AnimatedClusterRenderer(
    private val context: Context,
    map: GoogleMap,
    private val clusterManager: ClusterManager<ClusterItem>,
    private val showAvailability: Boolean,
    private val zoomProvider: () -> Float,
) : DefaultClusterRenderer<ClusterItem>(context, map, clusterManager),
    AnimatedMarkerRenderer {

    /**
     * Both fixed icons use the drawable's own size; createIcon throws if the drawable resource
     * can't be loaded.
     */
    private val greenIcon: BitmapDescriptor = createIcon(ContextCompat.getDrawable(context, R.drawable.green_item_circle))
    private val grayIcon: BitmapDescriptor = createIcon(ContextCompat.getDrawable(context, R.drawable.gray_item_circle))

    /**
     * Markers rendered so far. clearMarkers uses it to remove them, and an item's entry is dropped
     * before that item is rendered again.
     */
    private val markerDataSet = HashMap<ClusterItem, Marker>()

    /**
     * Animation frames, smallest first; index i here has the same pixel size as index i in
     * greenIcons, because one loop fills both lists; both stay empty if either drawable fails to
     * load.
     */
    private val grayIcons = arrayListOf<BitmapDescriptor>()

    private val greenIcons = arrayListOf<BitmapDescriptor>()

    /**
     * The animation that animateMarker started last, or null once it has been cancelled or
     * cleared.
     */
    private var animator: ValueAnimator? = null

    init {
        // Pre-scaled icon frames used by the marker grow animation
        with(context) {
            // Each source circle is drawn once into a 28dp square bitmap, and every frame is then
            // scaled from that bitmap.
            val grayIconAnimated =
                ResourcesCompat.getDrawable(resources, R.drawable.gray_item_circle, null)?.run {
                    val size = 28.dpToPx()
                    val canvas = Canvas()
                    val bitmap =
                        Bitmap.createBitmap(
                            size,
                            size,
                            Bitmap.Config.ARGB_8888,
                        )
                    canvas.setBitmap(bitmap)
                    setBounds(0, 0, size, size)
                    draw(canvas)
                    bitmap
                }
            // Green frames are built only after the gray bitmap exists, so the two lists are
            // filled together or not at all.
            grayIconAnimated?.let { grayBitmap ->
                val greenIconAnimated =
                    ResourcesCompat.getDrawable(resources, R.drawable.green_item_circle, null)?.run {
                        val size = 28.dpToPx()
                        val canvas = Canvas()
                        val bitmap =
                            Bitmap.createBitmap(
                                size,
                                size,
                                Bitmap.Config.ARGB_8888,
                            )
                        canvas.setBitmap(bitmap)
                        setBounds(0, 0, size, size)
                        draw(canvas)
                        bitmap
                    }
                greenIconAnimated?.let { greenBitmap ->
                    val bitmapIconAnimated = generateSequence(1f, ZoomStepFunction).takeWhile(IsSmallScalePredicate)
                    bitmapIconAnimated.forEach {
                        // A frame's side is scale times 19dp in pixels, truncated; for example, if
                        // 19dp is 57 px, scale 1.05 gives 59.85 and becomes 59 px.
                        val size = (it * 19.dpToPx()).toInt()
                        grayIcons.add(
                            BitmapDescriptorFactory.fromBitmap(
                                Bitmap.createScaledBitmap(
                                    grayBitmap,
                                    size,
                                    size,
                                    false,
                                ),
                            ),
                        )
                        greenIcons.add(
                            BitmapDescriptorFactory.fromBitmap(
                                Bitmap.createScaledBitmap(
                                    greenBitmap,
                                    size,
                                    size,
                                    false,
                                ),
                            ),
                        )
                    }
                }
            }
        }
    }

    /**
     * Any earlier animation is stopped first, and a null item only does that. Type "many" picks
     * the green frames; any other type picks gray.
     */
    override fun animateMarker(item: MapItem?, type: String, onAnimationUpdate: () -> Unit) {
        cancelAnimation()
        if (item == null) return
        val icons: ArrayList<BitmapDescriptor> = if (type == "many") greenIcons else grayIcons
        // The match compares wrapped items with equals; every item in the algorithm must be a
        // ClusterItemImpl. If nothing matches, clusterItem is null and the listener changes no
        // marker.
        val clusterItem: ClusterItem? =
            clusterManager.algorithm.items.firstOrNull { (it as ClusterItemImpl).item == item }
        try {
            // The frame index runs from 0 to the last frame in a straight line over 250 ms; with
            // eleven frames, index 5 is reached at about 125 ms.
            animator =
                ValueAnimator.ofInt(0, icons.size - 1).apply {
                    duration = 250
                    interpolator = LinearInterpolator()
                    addUpdateListener(MarkerAnimationUpdater(this@AnimatedClusterRenderer, clusterItem, icons, onAnimationUpdate))
                    start()
                }
        } catch (e2: Exception) {
            // A failure while starting the animation is only logged; the caller still gets a
            // normal return.
            Logger.logger.log("AnimateMarker Exception: " + e2.stackTrace + " ")
        }
    }

    /**
     * Removes every recorded marker, keeping on past any one that fails, then empties the record
     * and drops the animator reference without cancelling it.
     */
    override fun clearMarkers() {
        for (marker in markerDataSet.values) {
            try {
                marker.remove()
            } catch (exception: Throwable) {
                Logger.logger.logError("Exception Ignored: $exception")
            }
        }
        markerDataSet.clear()
        animator = null
    }

    /**
     * After cancelling a running animator, reverse plays it backward; the listener stays attached,
     * so the marker steps back down to smaller frames. Only then is the reference cleared.
     */
    override fun cancelAnimation() {
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
        animator?.reverse()
        animator = null
    }

    /**
     * Clusters of every size get the same color.
     */
    override fun getColor(i: Int) = ContextCompat.getColor(context, R.color.primary_30)

    override fun onBeforeClusterItemRendered(
        item: ClusterItem,
        renderOptions: MarkerOptions,
    ) {
        // Removing the old entry lets onClusterItemRendered store the marker that is about to be
        // created.
        markerDataSet.remove(item)
        // When availability is off, the default marker icon is kept.
        if (showAvailability) {
            val baseItem = (item as ClusterItemImpl).item
            renderOptions.icon(
                if (baseItem is Item && baseItem.hasStock()) {
                    if (baseItem.itemsAvailable > 0) {
                        renderOptions.alpha(1f)
                        greenIcon
                    } else {
                        grayIcon
                    }
                } else {
                    grayIcon
                }
            )
        }
    }

    override fun onClusterItemRendered(clusterItem: ClusterItem, marker: Marker) {
        // Keeps the first marker seen for an item; because of the earlier removal, a re-render
        // still stores its new marker.
        if (!markerDataSet.containsKey(clusterItem)) {
            markerDataSet.put(clusterItem, marker)
        }
    }

    /**
     * Above zoom 17 a cluster needs more than 100 items, otherwise more than 6: 50 items at zoom
     * 18 show one by one, and 7 items at zoom 12 form one cluster.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<ClusterItem>) =
        if (zoomProvider() > 17f) {
            cluster.size > 100
        } else cluster.size > 6

    companion
    object {
        @JvmStatic
        fun createIcon(drawable: Drawable?): BitmapDescriptor {
            // The !! throws when the drawable is null. The bitmap takes the drawable's intrinsic
            // size, and the drawable is drawn to fill it.
            val bm = Bitmap.createBitmap(drawable?.intrinsicWidth!!, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val c = Canvas()
            c.setBitmap(bm)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.draw(c)
            return BitmapDescriptorFactory.fromBitmap(bm)
        }
    }
}

package com.app.tgtg.activities.main.fragments.browse.map

/**
 * Gives the cluster renderer the map's current zoom, which decides how markers group.
 */
class ClusterRenderListener(private val fragment: FragmentBrowseMap) : () -> Float {
    override fun invoke(): Float = fragment.mapAdapter.getCurrentZoom()
}

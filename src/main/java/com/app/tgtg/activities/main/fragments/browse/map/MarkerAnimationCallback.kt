package com.app.tgtg.activities.main.fragments.browse.map

/**
 * Runs on each frame of a highlighted marker's grow animation; the overlay is redrawn so the
 * search circle stays above the growing marker.
 */
class MarkerAnimationCallback(private val fragment: FragmentBrowseMap) : () -> Unit {
    override fun invoke() {
        fragment.browseOverlay?.invalidate()
    }
}

package com.app.tgtg.activities.main.fragments.browse.map

/**
 * While the camera moves, the search circle overlay follows the area on screen.
 */
class MapMoveListener(private val fragment: FragmentBrowseMap) : () -> Unit {
    override fun invoke() {
        fragment.browseOverlay?.updateRadius()
    }
}

package com.app.tgtg.activities.main.fragments.browse.map

/**
 * The camera move was cut short (by a touch or another move): the search circle overlay is
 * fitted to where the camera stopped.
 */
class MapCancelCallback(private val fragment: FragmentBrowseMap) : () -> Unit {
    override fun invoke() {
        fragment.browseOverlay?.updateRadius()
    }
}

package com.app.tgtg.activities.main.fragments.browse.map

/**
 * The camera reached the card's marker: the search circle overlay is fitted to the new view.
 */
class MapMoveCallback(private val fragment: FragmentBrowseMap) : () -> Unit {
    override fun invoke() {
        fragment.browseOverlay?.updateRadius()
    }
}

package com.app.tgtg.activities.main.fragments.browse.map

/**
 * The action of the map's "no results for these filters" state. It does nothing itself: the map
 * wires its button to clear the filters when it shows the state.
 */
object NoFilterResultsAction : () -> Unit {
    override fun invoke() {
    }
}

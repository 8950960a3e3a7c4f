/*
 * Lays out the favourites list as a vertical list of full-width rows and starts impression
 * tracking after every completed layout. Tracking runs only when at least one row is visible and
 * the fragment still has its binding, so it is skipped for an empty list and after the view is
 * gone.
 */
package com.app.tgtg.activities.main.fragments.favorites

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover.item.FavoritesFragment

/**
 * Layout manager of the favourites list: after each layout with rows on screen it has the
 * fragment report the visible items (the impression helper skips those already reported).
 */
class FavoritesLayoutManager(private val fragment: FavoritesFragment) : LinearLayoutManager(fragment.requireContext()) {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        // Rows take the list's full width and wrap their content in height.
        return RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        // findFirstVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) when no row is on
        // screen.
        if (findFirstVisibleItemPosition() >= 0 && fragment.binding != null) {
            FavoritesFragment.trackImpressions(fragment)
        }
    }
}

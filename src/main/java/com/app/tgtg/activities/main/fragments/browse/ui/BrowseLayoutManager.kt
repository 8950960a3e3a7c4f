/*
 * Lays out browse rows at full width and, after each layout pass, runs the fragment's pending
 * impression tracking once rows are on screen.
 */
package com.app.tgtg.activities.main.fragments.browse.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browse.multistore.BrowseListFragment

class BrowseLayoutManager(val browseList: BrowseListFragment): LinearLayoutManager(browseList.requireContext()) {
    /**
     * Rows created without their own params fill the width and wrap their content.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)

        if (!browseList.refreshPending) return

        // Run the pending work once at least one row has been laid out
        if (findLastVisibleItemPosition() >= 0 && findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1 > 0) {
            // Cleared before tracking, so later layout passes skip the tracking until
            // refreshPending is set again.
            browseList.refreshPending = false
            browseList.trackImpressions()
        }
    }
}

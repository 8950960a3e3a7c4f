/*
 * Lays out a vertical RecyclerView list that always reports it cannot scroll on its own.
 */
package com.app.tgtg.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A vertical list that does not scroll by itself: it sits inside a scrolling screen, which
 * scrolls it with the rest of the content.
 */
class NoScrollLayoutManager(context: Context) : LinearLayoutManager(context) {
    /**
     * Returning false leaves vertical drags to the scrolling parent.
     */
    override fun canScrollVertically(): Boolean = false
}

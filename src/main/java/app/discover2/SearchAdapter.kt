/*
 * Wraps a FastAdapter whose first sub-adapter holds the search results. Clear, add and
 * adapterItems all act on that sub-adapter alone.
 */
package app.discover2

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter

/**
 * The search list: one adapter of result rows at index 0; further adapters (the paging footer)
 * are added after it.
 */
class SearchAdapter : FastAdapter<GenericItem>() {
    val itemAdapter = ItemAdapter<GenericItem>()

    init {
        // Index 0 keeps the result rows ahead of any adapter added later, such as the paging
        // footer.
        addAdapter(0, itemAdapter)
    }

    /** The result rows, without the rows of later adapters. */
    val adapterItems: List<GenericItem>
        get() = itemAdapter.adapterItems

    fun clear() {
        itemAdapter.clear()
    }

    fun add(items: List<GenericItem>) {
        itemAdapter.add(items)
    }

    /**
     * position counts within the result rows only, not within the whole FastAdapter.
     */
    fun add(position: Int, item: GenericItem) {
        itemAdapter.add(position, item)
    }
}

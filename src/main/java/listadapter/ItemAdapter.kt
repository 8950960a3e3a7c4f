/*
 * Wraps a FastAdapter around a single inner item adapter, so callers deal with one object. Rows
 * live in the inner adapter, while the row click listener and event hooks are registered on the
 * outer FastAdapter.
 */
package listadapter

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IAdapterNotifier
import com.mikepenz.fastadapter.listeners.EventHook

/**
 * One list of rows of one kind, shown through FastAdapter: the rows (add, remove, replace,
 * clear), the row click listener and the click hooks of views inside the rows.
 */
class ItemAdapter<Item : GenericItem> : FastAdapter<Item>() {

    /**
     * Written with its full package because this class reuses the name ItemAdapter.
     */
    private val rows = com.mikepenz.fastadapter.adapters.ItemAdapter<Item>()

    init {
        // Registered at order 0 in the constructor, before any row can be added. As the only inner
        // adapter, its positions are the list's positions.
        addAdapter(0, rows)
    }

    /** Called when a row is clicked. */
    var clickListener: ((View?, IAdapter<Item>, Item, Int) -> Boolean)?
        get() = onClickListener
        set(value) {
            onClickListener = value
        }

    fun clear() {
        rows.clear()
    }

    fun add(item: Item) {
        rows.add(item)
    }

    fun remove(position: Int) {
        rows.remove(position)
    }

    fun count(): Int = rows.adapterItemCount

    /**
     * Replaces the rows without announcing it; the caller tells the list what changed (e.g.
     * notifyAdapterItemRangeInserted after a clear).
     */
    fun update(items: List<Item>) {
        rows.setInternal(items, true, silentNotifier)
    }

    fun addClickListener(hook: EventHook<*>) {
        // The cast is unchecked, so the hook's row type is not verified here.
        @Suppress("UNCHECKED_CAST")
        addEventHook(hook as EventHook<Item>)
    }

    private companion object {
        /**
         * Returns false on every notify and tells FastAdapter nothing, so update leaves all
         * refresh calls to the caller.
         */
        val silentNotifier = object : IAdapterNotifier {
            override fun notify(
                fastAdapter: FastAdapter<*>,
                newItemsCount: Int,
                previousItemsCount: Int,
                itemsBeforeThisAdapter: Int,
            ): Boolean = false
        }
    }
}

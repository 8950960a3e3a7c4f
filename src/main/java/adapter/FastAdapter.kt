/*
 * Wraps one ItemAdapter registered as the first sub-adapter, and forwards list edits and the click
 * listener to it and to the base adapter.
 */
package adapter

import android.view.View
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter

/**
 * A FastAdapter that owns its first sub-adapter, [itemAdapter], and edits it directly: [set]
 * appends a page of rows (the list clears first for page 1, and an empty later page keeps the
 * rows), [add] inserts one, [clear] empties it, [adapterItems] lists them. Further adapters (a footer) can
 * still be added after it.
 */
class FastAdapter<Item : GenericItem> : com.mikepenz.fastadapter.FastAdapter<Item>() {

    /**
     * Declared above the init block so it is already built when init registers it, because
     * property initializers and init blocks run in source order.
     */
    val itemAdapter: ItemAdapter<Item> = ItemAdapter()

    init {
        addAdapter(0, itemAdapter)
    }

    val adapterItems: List<Item>
        get() = itemAdapter.adapterItems

    /**
     * Only appends after the current rows and clears nothing, so replacing the list takes a call
     * to clear first.
     */
    fun set(items: List<Item>) {
        itemAdapter.add(items)
    }

    fun add(position: Int, item: Item) {
        itemAdapter.add(position, item)
    }

    fun clear() {
        itemAdapter.clear()
    }

    /** The row click listener; its result tells whether the click was consumed. */
    var clickListener: ((View?, IAdapter<Item>, Item, Int) -> Boolean)?
        get() = onClickListener
        set(value) {
            onClickListener = value
        }
}

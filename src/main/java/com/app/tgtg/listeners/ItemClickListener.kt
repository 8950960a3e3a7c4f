/*
 * Wraps a handler that needs a non-null View as the Boolean click function FastAdapter takes, so
 * row handlers never deal with a null view.
 */
package com.app.tgtg.listeners

import android.view.View
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.IAdapter

/**
 * Adapts a row click handler to FastAdapter's click listener; every click is reported as
 * consumed.
 */
class ItemClickListener<Item : GenericItem>(
    private val handler: (View, IAdapter<Item>, Item, Int) -> Unit,
) : (View?, IAdapter<Item>, Item, Int) -> Boolean {
    override fun invoke(view: View?, adapter: IAdapter<Item>, item: Item, position: Int): Boolean {
        // A null view skips the handler but still counts as consumed.
        if (view != null) {
            handler(view, adapter, item, position)
        }
        return true
    }
}

/*
 * Saves each adapter it receives into the fragment's itemSubAdapter, replacing the previous one.
 */
package app.discover2

import app.discover.items.ItemSubAdapter

class AdapterHandler(val tref: DiscoverFragment) : (ItemSubAdapter) -> Unit {

    override fun invoke(adapter: ItemSubAdapter) {
        tref.itemSubAdapter = adapter
    }
}

package app.discover2

import subadapters.ItemSubAdapter

/**
 * Stores the sub-adapter it receives in the fragment's discoverBinding.
 */
class AdapterHandler(val tref: DiscoverFragment) : (ItemSubAdapter) -> Unit {

    override fun invoke(adapter: ItemSubAdapter) {
        tref.discoverBinding = adapter
    }
}

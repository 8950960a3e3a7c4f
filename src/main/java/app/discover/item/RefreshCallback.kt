/*
 * Passes the pagination listener's impression callback to FavoritesFragment.trackImpressions for
 * its fragment.
 */
package app.discover.item

import paging.ImpressionCallback

class RefreshCallback(val fragment: FavoritesFragment) : ImpressionCallback {
    override fun onImpressionsReady() {
        FavoritesFragment.trackImpressions(fragment)
    }
}

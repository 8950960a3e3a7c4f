/*
 * Back closes the search while it is shown; otherwise it finishes the hosting activity.
 */
package app.discover2

import androidx.activity.OnBackPressedCallback

class BackPressCallback(val tref: DiscoverFragment) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        if (tref.searchShown) tref.closeSearch()
        else tref.activity?.finish()
    }
}

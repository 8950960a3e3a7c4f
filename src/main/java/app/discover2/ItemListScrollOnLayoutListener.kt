/*
 * Scrolls the item list horizontally by scrollX on its next layout, removing itself first so later
 * layouts never repeat the scroll.
 */
package app.discover2

import android.view.View

internal class ItemListScrollOnLayoutListener(private val scrollX: Int) : View.OnLayoutChangeListener {

    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        view.removeOnLayoutChangeListener(this)
        view.scrollBy(scrollX, 0)
    }
}

/*
 * Routes PagerAdapter's three-argument destroyItem to a two-argument version, so subclasses remove
 * a page from its object alone.
 */
package pager

import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pager adapter whose pages are views added to the container: subclasses remove a page in
 * [destroyItem] without needing its position.
 */
abstract class BasePagerAdapter : PagerAdapter() {

    abstract fun destroyItem(container: ViewGroup, `object`: Any)

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        destroyItem(container, `object`)
    }
}

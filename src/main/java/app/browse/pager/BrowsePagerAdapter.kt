/*
 * Pager adapter over two fragments built once, when the adapter is constructed, with tab views
 * whose title colour and selected state mark the current page. getTabView inflates a tab, sets its
 * title and styles it as selected only for page 0. Later restyling goes through setTabSelected and
 * setTabUnselected, which change only the title view.
 */
package app.browse.pager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.browse.multistore.BrowseListFragment
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.browse.map.FragmentBrowseMap

/**
 * The two pages of the browse screen: the list (page 0) and the map (page 1). Each page is created
 * once, so [getItem] and [fragmentAt] always hand back the same fragment for a position; the tab
 * views show the page titles and are styled by [setTabSelected] / [setTabUnselected].
 */
class BrowsePagerAdapter(
    fragmentManager: FragmentManager,
    private val context: Context,
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The list order fixes the positions, list at 0 and map at 1, and matches titles.
     */
    private val pages: List<Fragment> = listOf(BrowseListFragment(), FragmentBrowseMap())

    /**
     * Indexed in step with pages, so both lists must keep the same order and length.
     */
    private val titles = intArrayOf(R.string.browse_tab_list, R.string.browse_tab_map)

    override fun getCount(): Int = pages.size

    /**
     * A position outside 0..1 throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Fragment = pages[position]

    fun fragmentAt(position: Int): Fragment = getItem(position)

    override fun getPageTitle(position: Int): CharSequence = context.getString(titles[position])

    fun getTabView(position: Int): View {
        // Inflated without a parent, so the root's layout params from XML are not applied here.
        val view = LayoutInflater.from(context).inflate(R.layout.browse_tab, null)
        view.requireViewById<TextView>(R.id.tabTitle).text = getPageTitle(position)
        // Page 0 is the one shown first.
        if (position == 0) {
            setTabSelected(view, position)
        } else {
            setTabUnselected(view, position)
        }
        return view
    }

    fun setTabSelected(view: View, position: Int) {
        val title = view.requireViewById<TextView>(R.id.tabTitle)
        title.setTextColor(ContextCompat.getColor(context, R.color.browse_tab_selected))
        title.isSelected = true
    }

    fun setTabUnselected(view: View, position: Int) {
        val title = view.requireViewById<TextView>(R.id.tabTitle)
        title.setTextColor(ContextCompat.getColor(context, R.color.browse_tab_unselected))
        title.isSelected = false
    }
}

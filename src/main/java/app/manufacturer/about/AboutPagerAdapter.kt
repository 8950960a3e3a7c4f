/*
 * Serves fragments from a list that the caller fills. createFragment returns the stored instance,
 * so position must be below items.size.
 */
package app.manufacturer.about

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class AboutPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    val items = ArrayList<Fragment>()

    override fun createFragment(position: Int): Fragment = items[position]

    override fun getItemCount(): Int = items.size
}

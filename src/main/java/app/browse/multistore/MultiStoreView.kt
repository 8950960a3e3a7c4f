/*
 * Shows items grouped by store. When collapsed it shows up to five store logos and a more icon,
 * and when expanded it shows a vertical list of the groups. Unlike ExpandableMultiStoreView, it
 * finds children by id through a small cache. Its own click actions switch states in place: the
 * store row expands the view and loads a new adapter, and the arrow collapses it.
 */
package app.browse.multistore

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browse.list.ItemListAdapter
import app.ui.setClickAction
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

class MultiStoreView(context: Context) : BaseItemView(context) {

    /**
     * Maps view ids to found views. A failed lookup is not stored, so a missing id is searched
     * again on each call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    init {
        inflate(context, R.layout.item_list_map_multiple_store, this)
        // The view wraps its content horizontally (-2) and matches its parent vertically (-1)
        // inside a RecyclerView.
        layoutParams = RecyclerView.LayoutParams(-2, -1)
    }

    /**
     * Returns the cached view, or finds it and caches it. The cast to T is unchecked, so a wrong
     * type fails where the result is used.
     */
    private fun <T : View> findCachedView(@IdRes id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) viewCache[id] = view
        }
        return view as T?
    }

    override var item: List<Item>?
        get() {
            return super.item
        }
        set(value) {
            super.item = value
            gravity = Gravity.NO_GRAVITY
            val multipleStoreList: ArrayList<List<Item>> = ArrayList()
            // Groups the items by store id in first-seen order; a null value throws at this cast.
            val listObj = (value as List<Item>).groupBy { it.store.store_id }
            multipleStoreList.addAll(listObj.values)

            // Resets to the collapsed state on every set. The !! calls throw if the layout lacks
            // an id.
            findCachedView<LinearLayout>(R.id.multipleStoreCollapsedView)!!.visibility = View.VISIBLE
            findCachedView<TextView>(R.id.multipleStoreHeader)!!.visibility = View.VISIBLE
            findCachedView<View>(R.id.multipleStoreExpandedView)!!.visibility = View.GONE
            // Old logos are removed so repeated sets don't pile them up.
            findCachedView<LinearLayout>(R.id.logoLayout)!!.removeAllViews()
            val activity = dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) as Activity
            // Only the first five groups get a logo, each taken from the group's first item, which
            // always exists after groupBy.
            multipleStoreList.forEachIndexed { i: Int, multipleStore: List<Item> ->
                if (i < 5) findCachedView<LinearLayout>(R.id.logoLayout)!!.addView(
                    MultipleStoreView(
                        activity,
                        multipleStore[0].information.logoPicture.currentUrl ?: "",
                    ),
                )
            }
            // The more icon shows only past five groups: six groups give five logos and the icon,
            // and five groups give five logos without it.
            if (multipleStoreList.count() > 5) {
                findCachedView<TextView>(R.id.moreStoreIcon)!!.visibility = View.VISIBLE
            } else {
                findCachedView<TextView>(R.id.moreStoreIcon)!!.visibility = View.GONE
            }
            // Collapsing hides the expanded panel and brings back the collapsed row and header.
            findCachedView<LinearLayout>(R.id.arrowView)!!.setClickAction {
                findCachedView<View>(R.id.multipleStoreExpandedView)!!.visibility = View.GONE
                findCachedView<View>(R.id.multipleStoreCollapsedView)!!.visibility = View.VISIBLE
                findCachedView<TextView>(R.id.multipleStoreHeader)!!.visibility = View.VISIBLE
            }
            // Each expansion builds a new adapter and layout manager and loads the groups captured
            // by the most recent set of item.
            findCachedView<RelativeLayout>(R.id.multipleStoreView)!!.setClickAction {
                findCachedView<ConstraintLayout>(R.id.multipleStoreExpandedView)!!.visibility = VISIBLE
                findCachedView<LinearLayout>(R.id.multipleStoreCollapsedView)!!.visibility = View.GONE
                findCachedView<TextView>(R.id.multipleStoreHeader)!!.visibility = View.GONE
                val itemListAdapterRv = ItemListAdapter()
                findCachedView<RecyclerView>(R.id.multipleStoreItemList)!!.adapter = itemListAdapterRv
                findCachedView<RecyclerView>(R.id.multipleStoreItemList)!!.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                itemListAdapterRv.setData(multipleStoreList)
            }
        }
}

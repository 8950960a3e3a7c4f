/*
 * Shows a list of items grouped by store. When collapsed it shows a row of up to four store logos,
 * and when expanded it shows a vertical list of the groups. Setting item regroups the list, resets
 * the view to the collapsed state and wires its click listeners. A click on the store row goes
 * through ClickDispatcher kind 0 to showMultipleStores, which switches to the expanded state and
 * fills the list. The binding is built by hand once, at construction, and both states toggle the
 * same four child views.
 */
package app.browse.multistore

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browse.list.ItemListAdapter
import app.checkout.payment.ViewClickDispatcher
import app.databinding.ExpandableMultiStoreBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

/**
 * View used to handle multiple store items
 */
class ExpandableMultiStoreView(context: Context) : BaseItemView(context) {
    /**
     * Inflates the layout without attaching it, adds it as the only child, then binds it.
     * Construction throws if a required child is missing. This initializer runs before the init
     * block because Kotlin runs them in declaration order.
     */
    val binding: ExpandableMultiStoreBinding = bindViews(LayoutInflater.from(context).inflate(R.layout.item_list_map_multiple_store_exp, this, false).also { addView(it) })

    init {
        // The view wraps its content horizontally (-2) and matches its parent vertically (-1)
        // inside a RecyclerView.
        layoutParams = RecyclerView.LayoutParams(-2, -1)
    }

    /**
     * Looks up each required child in a fixed order and sets i to the id it is about to seek, so a
     * failed lookup leaves i naming the first missing view. border and borderView only need to
     * exist; they are not passed into the binding.
     */
    private fun bindViews(view: View): ExpandableMultiStoreBinding {
        val arrowView: View?
        var i = R.id.arrowView

        arrowView = ViewBindings.findChildViewById(view, R.id.arrowView)
        if (arrowView != null) {
            i = R.id.border
            val border: View?
            border = ViewBindings.findChildViewById(view, R.id.border)
            if (border != null) {
                i = R.id.borderView
                val borderView: View?
                borderView = ViewBindings.findChildViewById(view, R.id.borderView)
                if (borderView != null) {
                    i = R.id.downArrowView
                    val downArrowView: FrameLayout?
                    downArrowView = ViewBindings.findChildViewById(view, R.id.downArrowView)
                    if (downArrowView != null) {
                        i = R.id.ivMore
                        val ivMore: AppCompatImageView?
                        ivMore = ViewBindings.findChildViewById(view, R.id.ivMore)
                        if (ivMore != null) {
                            i = R.id.logoLayout
                            val logoLayout: LinearLayout?
                            logoLayout = ViewBindings.findChildViewById(view, R.id.logoLayout)
                            if (logoLayout != null) {
                                // The inflated root must be a ConstraintLayout; this cast is
                                // reached only after the earlier children are found.
                                val root: ConstraintLayout = view as ConstraintLayout
                                i = R.id.multipleStoreCollapsedView
                                val multipleStoreCollapsedView: LinearLayout?
                                multipleStoreCollapsedView = ViewBindings.findChildViewById(view, R.id.multipleStoreCollapsedView)
                                if (multipleStoreCollapsedView != null) {
                                    i = R.id.multipleStoreExpandedView
                                    val multipleStoreExpandedView: ConstraintLayout?
                                    multipleStoreExpandedView = ViewBindings.findChildViewById(view, R.id.multipleStoreExpandedView)
                                    if (multipleStoreExpandedView != null) {
                                        i = R.id.multipleStoreView
                                        val multipleStoreView: ConstraintLayout?
                                        multipleStoreView = ViewBindings.findChildViewById(view, R.id.multipleStoreView)
                                        if (multipleStoreView != null) {
                                            i = R.id.rvMultipleStore
                                            val rvMultipleStore: RecyclerView?
                                            rvMultipleStore = ViewBindings.findChildViewById(view, R.id.rvMultipleStore)
                                            if (rvMultipleStore != null) {
                                                i = R.id.tvTitle
                                                val tvTitle: TextView?
                                                tvTitle = ViewBindings.findChildViewById(view, R.id.tvTitle)
                                                if (tvTitle != null) {
                                                    // The casts narrow the found views to the types the
                                                    // binding takes. A child of the wrong type fails
                                                    // here with a ClassCastException, not with the
                                                    // missing-view error.
                                                    return ExpandableMultiStoreBinding(
                                                        arrowView as LinearLayout,
                                                        downArrowView as FrameLayout,
                                                        ivMore as AppCompatImageView,
                                                        logoLayout as LinearLayout,
                                                        multipleStoreCollapsedView as LinearLayout,
                                                        multipleStoreExpandedView as ConstraintLayout,
                                                        multipleStoreView as ConstraintLayout,
                                                        rvMultipleStore,
                                                        tvTitle,
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if ivMore is absent, i is
        // R.id.ivMore and the message names that resource.
        val missingId = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    /**
     * Setting a list regroups it by store id and redraws the collapsed state. The getter returns
     * the list stored in the base class.
     */
    override var item: List<Item>?
        get() {
            return super.item
        }
        set(value) {
            super.item = value
            gravity = Gravity.NO_GRAVITY
            val multipleStoreList: MutableList<List<Item>> = ArrayList()
            // A null value makes this cast throw. groupBy keeps the order in which store ids first
            // appear: items A1, B1, A2 give the groups [A1, A2] and [B1].
            val listObj = (value as List<Item>).groupBy { it.store.store_id }
            multipleStoreList.addAll(listObj.values)

            // Forces the collapsed state on every set, since an earlier expansion may have left
            // the view expanded.
            binding.downArrowView.visibility = View.VISIBLE
            binding.multipleStoreCollapsedView.visibility = View.VISIBLE
            binding.tvTitle.visibility = View.VISIBLE
            binding.multipleStoreExpandedView.visibility = View.GONE

            // Old logos are removed so repeated sets don't pile them up.
            binding.logoLayout.removeAllViews()
            // Logo views are built with the hosting Activity, found from the view's context even
            // if that context wraps it.
            val activity = dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) as Activity
            // Only the first four groups get a logo, each taken from the group's first item.
            // groupBy never makes an empty group, so index 0 exists.
            multipleStoreList.filterIndexed { i, _ -> i < 4 }
                .mapIndexed { _, multipleStore: List<Item> ->
                    binding.logoLayout.addView(
                        MultipleStoreLogoView(
                            activity,
                            multipleStore[0].information.logoPicture.currentUrl ?: "",
                        ),
                    )
                }
            // The more icon appears from four groups upward: four groups show four logos plus the
            // icon, and three groups show three logos with no icon.
            if (multipleStoreList.count() >= 4) {
                binding.ivMore.visibility = View.VISIBLE
            } else {
                binding.ivMore.visibility = View.GONE
            }

            binding.arrowView.setOnClickListener(ViewClickDispatcher(6, this))
            // A click on the store row passes the grouped list to ClickDispatcher kind 0, which
            // calls showMultipleStores. Listeners are replaced on every set, so they always carry
            // the latest groups.
            binding.multipleStoreView.setOnClickListener(ClickDispatcher(this, 0, multipleStoreList))
        }

    /**
     * Each expansion attaches a new ItemListAdapter and vertical layout manager, then loads the
     * groups.
     */
    private fun setMultipleStoreAdapter(multipleStoreList: ArrayList<List<Item>>) {
        val rvAdapter = ItemListAdapter()
        binding.rvMultipleStore.adapter = rvAdapter
        val divider = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.line_divider)
        // The divider decoration is added only when the drawable resolves.
        if (divider != null) {
            binding.rvMultipleStore.addItemDecoration(DividerDecoration(divider))
        }
        binding.rvMultipleStore.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvAdapter.setData(multipleStoreList)
    }

    companion object {
        /**
         * Shows the expanded panel, hides the collapsed row, title and down arrow, then fills the
         * list with the given groups.
         */
        fun showMultipleStores(view: ExpandableMultiStoreView, multiStore: ArrayList<List<Item>>) {
            with(view.binding) {
                multipleStoreExpandedView.visibility = View.VISIBLE
                multipleStoreCollapsedView.visibility = View.GONE
                tvTitle.visibility = View.GONE
                downArrowView.visibility = View.GONE
                view.setMultipleStoreAdapter(multiStore)
            }
        }

        const val UNSET = 0
    }
}

/*
 * Inflates the sold-out layout, checks its expected children and keeps four views in a
 * FavoriteItemBinding: the favorite container, the favorite icon, the next-sale text and the root.
 * bind first runs the base binding. It then attaches to the favorite icon a ClickDispatcher built
 * from this view, 0 and the item.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.model.remote.item.response.Item
import app.databinding.FavoriteItemBinding
import itemview.BaseModuleView
import itemview.ClickDispatcher
import itemview.ItemViewState

class SoldOutStateModuleView(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {
    var onFavoriteClick: ((Item) -> Unit)? = null
    var binding: FavoriteItemBinding

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.item_view_sold_out_state, this, false)
        addView(root)

        // Views are looked up in layout order; the first missing one aborts the construction
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val clSoldOutFavView = ViewBindings.findChildViewById(root, R.id.clSoldOutFavView) as ConstraintLayout?
            ?: missingView(R.id.clSoldOutFavView)
        val ibSoldOutFavorite = ViewBindings.findChildViewById(root, R.id.ibSoldOutFavorite) as FavoriteIconView?
            ?: missingView(R.id.ibSoldOutFavorite)
        val nextSaleStartTime = ViewBindings.findChildViewById(root, R.id.nextSaleStartTime) as TextView?
            ?: missingView(R.id.nextSaleStartTime)
        // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
        val layout = root as RelativeLayout
        // soldOutFavMessage, view and view1 are checked only for presence and are not kept.
        ViewBindings.findChildViewById(root, R.id.soldOutFavMessage) as TextView? ?: missingView(R.id.soldOutFavMessage)
        ViewBindings.findChildViewById(root, R.id.view) as View? ?: missingView(R.id.view)
        ViewBindings.findChildViewById(root, R.id.view1) as View? ?: missingView(R.id.view1)

        binding = FavoriteItemBinding(clSoldOutFavView, ibSoldOutFavorite, nextSaleStartTime, layout)
    }

    override fun bind(item: Item, state: ItemViewState) {
        super.bind(item, state)
        // Each bind replaces the previous listener, so a click always carries the most recently
        // bound item.
        binding.ibSoldOutFavorite.setOnClickListener(ClickDispatcher(this, 0, item))
    }
}

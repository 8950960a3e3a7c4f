/*
 * Shows a horizontal list of nearby items with a title, a subtitle and a close button. Assigning
 * data filters out the currently bound item, wraps the rest in a new StoreListAdapter and sets
 * both texts. The list itself is not kept, so reading data gives null. Clicks on the close button
 * and on favorites are passed out through two nullable callbacks, which are read at click time.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import app.databinding.NearByStoresBinding
import displayflags.DisplayParams as FavoriteClickEvent
import itemview.BaseModuleView
import itemview.StoreListAdapter

class NearByStoresModuleViewExp(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {
    /**
     * The getter always returns null. Assigning null throws at value!!.
     */
    var data: List<Item>?
        get() = null
        set(value) {
            val favoriteNearbyItems = arrayListOf<Item>()

            value!!.forEach {
                // Items that share the bound item's id are dropped; with no item bound, each id is
                // compared against null.
                if (it.information.itemId != this.item?.information?.itemId) {
                    favoriteNearbyItems.add(it)
                }
            }

            // Every assignment creates a new adapter that replaces the previous one. Its lambda
            // reads onFavoriteClick only when a favorite is clicked, so the callback may be set
            // before or after data.
            val adapter: StoreListAdapter =
                StoreListAdapter(favoriteNearbyItems) { event: FavoriteClickEvent ->
                    onFavoriteClick?.invoke(event)
                }

            binding.rvStoreList.adapter = adapter
            binding.title.text = context.getText(R.string.item_view_nearby_title)
            binding.subTitleTextView.text = context.getText(R.string.item_view_nearby_sub_title)
        }

    var onCloseButtonClicked: (() -> Unit)? = null
    var onFavoriteClick: ((FavoriteClickEvent) -> Unit)? = null
    var binding: NearByStoresBinding

    init {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.item_view_nearby_exp, this, false)
        addView(root)

        // Views are looked up in layout order; the first missing one aborts the construction
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val closeNearByImageView = ViewBindings.findChildViewById(root, R.id.closeNearByImageView) as AppCompatImageView?
            ?: missingView(R.id.closeNearByImageView)
        val rvStoreList = ViewBindings.findChildViewById(root, R.id.rvStoreList) as RecyclerView? ?: missingView(R.id.rvStoreList)
        val subTitleTextView = ViewBindings.findChildViewById(root, R.id.subTitleTextView) as AppCompatTextView?
            ?: missingView(R.id.subTitleTextView)
        val title = ViewBindings.findChildViewById(root, R.id.title) as AppCompatTextView? ?: missingView(R.id.title)

        binding = NearByStoresBinding(closeNearByImageView, rvStoreList, subTitleTextView, title)
        // Set once here, so every adapter assigned later lays out horizontally.
        binding.rvStoreList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.closeNearByImageView.setOnClickListener {
            onCloseButtonClicked?.invoke()
        }
    }
}

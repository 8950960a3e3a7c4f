/*
 * Shows the item's store name and address. bind fills both texts from the Item and makes the whole
 * module clickable through ItemAddressClickHandler.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.databinding.ItemAddressBinding
import itemview.BaseModuleView
import itemview.ItemAddressClickHandler
import itemview.ItemViewState
import com.app.tgtg.model.remote.item.response.Item

class ItemAddressModuleView(
    context: Context, attrs: AttributeSet?
): BaseModuleView(context, attrs) {

    var binding: ItemAddressBinding = ItemAddressBinding.inflate(LayoutInflater.from(this.context), this, true)

    /** Shows the store and its address; a tap opens the store's page. */
    override fun bind(item: Item, state: ItemViewState) {
        this.item = item
        val address = item.store.storeLocation?.address
        // Prefers the name with its branch and falls back to the plain store name when that is
        // null.
        binding.storeName.text = item.store.storeNameAndBranch ?: item.store.storeName
        // Example: "Main St 1", "1000" and "Town" give "Main St 1, 1000 Town". With no postal code
        // this becomes "Main St 1, Town". With no location at all, the result is an empty text.
        binding.addressText.text = listOfNotNull(address?.streetAddress, listOfNotNull(address?.postalCode, address?.city).joinToString(" "))
            .filter { it.isNotBlank() }.joinToString(", ")
        val openStore = ItemAddressClickHandler(this)
        setOnClickListener { openStore(it) }
    }
}

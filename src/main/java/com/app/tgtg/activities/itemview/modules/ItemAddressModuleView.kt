package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.databinding.ItemAddressBinding
import itemview.BaseModuleView

class ItemAddressModuleView(
    context: Context, attrs: AttributeSet?
): BaseModuleView(context, attrs) {

    /**
     * Inflated into this view at construction, so the layout is present before any caller fills it
     * in.
     */
    var binding: ItemAddressBinding = ItemAddressBinding.inflate(LayoutInflater.from(this.context), this, true)
}

/*
 * Inflates a packaging note layout whose root must be a RelativeLayout, checks its expected
 * children and keeps three of them in a RelativeTextBinding. bind maps the item's packaging option
 * to one string resource and shows it, or hides the module for any other value.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R
import app.databinding.RelativeTextBinding
import itemview.BaseModuleView
import itemview.ItemViewState
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.PackagingOptions

class PackagingInfoModuleView(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {
    var binding: RelativeTextBinding

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.item_view_package_info, this, false)
        addView(root)

        // Views are looked up in layout order; the first missing one aborts the construction
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val dot = ViewBindings.findChildViewById(root, R.id.dot) as TextView? ?: missingView(R.id.dot)
        // The cast throws ClassCastException if the inflated root is any other view type.
        val layout = root as RelativeLayout
        val packagingText = ViewBindings.findChildViewById(root, R.id.packagingText) as TextView? ?: missingView(R.id.packagingText)
        // title and view are looked up only so that a missing one fails construction; neither is
        // kept.
        ViewBindings.findChildViewById(root, R.id.title) as TextView? ?: missingView(R.id.title)
        ViewBindings.findChildViewById(root, R.id.view) as View? ?: missingView(R.id.view)

        binding = RelativeTextBinding(dot, layout, packagingText)
    }

    /** Tells what the customer brings or pays for packaging; hidden when the item says nothing about it. */
    override fun bind(item: Item, state: ItemViewState) {
        this.item = item
        // Each of the six listed options maps to its own string; null or any other option yields
        // null. For example, MUST_BRING_BAG selects the must-bring-bag text.
        val text = when (item.information.packagingOption) {
            PackagingOptions.BAG_ALLOWED -> R.string.item_view_directions_packaging_bag_allowed
            PackagingOptions.CANT_BRING_ANYTHING -> R.string.item_view_directions_packaging_cant_bring_anything
            PackagingOptions.MUST_BRING_BAG -> R.string.item_view_directions_packaging_must_bring_bag
            PackagingOptions.MUST_BRING_PACKAGING -> R.string.item_view_directions_packaging_must_bring_packaging
            PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> R.string.item_view_packaging_additional_charge_description
            PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> R.string.item_view_packaging_additional_mandated_charge_description
            else -> null
        }
        visibility = if (text == null) View.GONE else View.VISIBLE
        // Text is set only when a resource was chosen; a hidden module keeps whatever text it had
        // before.
        text?.let { binding.bodyText.setText(it) }
    }
}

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

/**
 * Module view for packaging info; the layout root itself must be a RelativeLayout.
 */
class PackagingInfoModuleView(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {
    var binding: RelativeTextBinding

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.item_view_package_info, this, false)
        addView(root)

        // Views are looked up in layout order; the first missing one aborts the construction
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val dot = ViewBindings.findChildViewById(root, R.id.dot) as TextView? ?: missingView(R.id.dot)
        // Unchecked cast: a layout whose root is not a RelativeLayout throws ClassCastException
        // here.
        val layout = root as RelativeLayout
        val packagingText = ViewBindings.findChildViewById(root, R.id.packagingText) as TextView? ?: missingView(R.id.packagingText)
        // title and view are only checked for existence and are not kept in the binding.
        ViewBindings.findChildViewById(root, R.id.title) as TextView? ?: missingView(R.id.title)
        ViewBindings.findChildViewById(root, R.id.view) as View? ?: missingView(R.id.view)

        binding = RelativeTextBinding(dot, layout, packagingText)
    }
}

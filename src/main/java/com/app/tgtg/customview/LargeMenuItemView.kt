/*
 * Shows a card-style menu row with an icon, a title and a value line. The constructor inflates
 * large_menu_item and binds its three required children by hand. If a child is missing, it throws
 * with that child's name; otherwise it fills the title and icon from XML attributes. The public
 * setters only touch the bound views, and setSubTitle is the only one that changes the value
 * line's visibility.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout

import app.databinding.LargeMenuItemBinding

import com.app.tgtg.R

import com.app.tgtg.R.styleable as StyleableAttrs

import androidx.core.content.ContextCompat as ContextDrawables

class LargeMenuItemView : ConstraintLayout {
    /**
     * This is assigned only on the success path, and every other path throws, so a constructed
     * view always has a binding.
     */
    val binding: LargeMenuItemBinding

    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet
    ) {
        // attachToRoot is false and the view is added by hand, so the inflated root itself becomes
        // the child.
        val view = LayoutInflater.from(context).inflate(
            R.layout.large_menu_item,
            this,
            false
        )

        addView(view)

        // The layout's root must be a CardView, or this cast throws a ClassCastException.
        val cardView = view as CardView

        // This tracks the ID being looked up, so when a lookup returns null the error below names
        // that exact view. It moves to the next ID only after the previous lookup succeeds.
        var missingId = R.id.favIcon

        val favIcon =
            ViewBindings.findChildViewById(
                view,
                R.id.favIcon
            ) as ImageView?

        if (favIcon != null) {

            missingId = R.id.tvMenuTitle

            val titleView =
                ViewBindings.findChildViewById(
                    view,
                    R.id.tvMenuTitle
                ) as TextView?

            if (titleView != null) {

                missingId = R.id.tvValue

                val valueView =
                    ViewBindings.findChildViewById(
                        view,
                        R.id.tvValue
                    ) as TextView?

                if (valueView != null) {
                    binding =
                        LargeMenuItemBinding(
                            favIcon,
                            titleView,
                            valueView
                        )

                    val typedArray =
                        context.obtainStyledAttributes(
                            attributeSet,
                            StyleableAttrs.LargeMenuItemView,
                            0,
                            0
                        )

                    try {
                        // A missing title attribute gives null, which leaves the title empty.
                        titleView.text =
                            typedArray.getString(3)

                        val iconId =
                            typedArray.getResourceId(
                                0,
                                -1
                            )

                        // -1 means the icon attribute is absent; both this case and an icon that
                        // loads as null hide the icon with GONE.
                        if (iconId != -1) {
                            val drawable =
                                ContextDrawables.getDrawable(
                                    context,
                                    iconId
                                )

                            if (drawable == null) {
                                favIcon.visibility =
                                    View.GONE
                            } else {
                                favIcon.setImageDrawable(
                                    drawable
                                )
                            }
                        } else {
                            favIcon.visibility =
                                View.GONE
                        }
                    } finally {
                        // finally recycles the array even when a read or a drawable load throws.
                        typedArray.recycle()
                    }

                    // Returning here skips the throw below, which is reached only when a child
                    // lookup failed.
                    return
                }
            }
        }

        val resourceName =
            view.resources.getResourceName(
                missingId
            )

        throw NullPointerException(
            "Missing required view with ID: " +
                    resourceName
        )
    }

    fun setTitleContentDescription(title: String) {
        binding.tvMenuTitle.contentDescription = title
    }

    /**
     * Only the text changes; if setSubTitle hid the value line, it stays hidden.
     */
    fun setValue(title: String) {
        binding.tvValue.text = title
    }

    /** The value line under the title (the profile's email, phone...); empty hides it. */
    fun setSubTitle(subtitle: String?) {
        binding.tvValue.text = subtitle
        binding.tvValue.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** A dot after the title, telling the user the email address still needs their attention. */
    fun setEmailBreadcrumb(show: Boolean) {
        // Passing 0 for the other three slots also clears any start, top or bottom drawable on the
        // title. The dot goes in the end slot, which follows layout direction.
        binding.tvMenuTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, if (show) R.drawable.menu_item_breadcrumb else 0, 0
        )
    }
}

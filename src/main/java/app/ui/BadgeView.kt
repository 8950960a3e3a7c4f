/*
 * Builds a badge row: it inflates a badge layout, checks that the layout has the views it needs,
 * and fills in icon, title and description. There are two constructors. One takes a description
 * and uses a fixed star icon. The other takes a caller's icon and sets no description. Both store
 * their fields and then call bindViews, so the fields must be set before the views are filled.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.HeaderInfoBinding
import com.app.tgtg.R
import androidx.core.content.ContextCompat as ContextColors

class BadgeView : LinearLayout {

    /**
     * Only the value 0 changes the display: it colours the title with primary_30. Null or any
     * other value keeps the layout's default colour.
     */
    var badgeIndex: Int? = null
    var icon: Int? = null
    lateinit var binding: HeaderInfoBinding
    var description: String? = null
    var title: String? = null

    constructor(context: Context, title: String?, description: String?, badgeIndex: Int?) : super(
        context
    ) {
        this.title = title;
        this.icon = R.drawable.system_icon_star_filled;
        this.description = description;
        this.badgeIndex = badgeIndex;
        bindViews();
    }

    constructor(context: Context, icon: Int, title: String?, badgeIndex: Int?) : super(context) {
        this.title = title;
        this.icon = icon
        this.badgeIndex = badgeIndex;
        bindViews();
    }

    /**
     * Each call inflates and adds one more child. Calling it again after construction leaves two
     * badge rows in this view.
     */
    fun bindViews() {
        val from = LayoutInflater.from(getContext())
        val inflate =
            from.inflate(R.layout.item_badge_layout, this, false) as LinearLayout // root
        addView(inflate)

        val ivBadgeIcon: ImageView? = ViewBindings.findChildViewById(inflate, R.id.ivBadgeIcon)
        val llIcon: LinearLayout? = ViewBindings.findChildViewById(inflate, R.id.llBadgeIcon)
        val tvCategoryDescription: TextView? = ViewBindings.findChildViewById(inflate, R.id.tvCategoryDescription)
        val tvCategoryTitle: TextView? = ViewBindings.findChildViewById(inflate, R.id.tvCategoryTitle)

        // Any missing view throws a NullPointerException. The message names only the first missing
        // id, checked in this order. For example, if llBadgeIcon and tvCategoryTitle are both
        // absent, only llBadgeIcon is reported.
        if (ivBadgeIcon == null || llIcon == null || tvCategoryDescription == null || tvCategoryTitle == null) {
            val missingId: Int = if (ivBadgeIcon == null) {
                R.id.ivBadgeIcon
            } else if (llIcon == null) {
                R.id.llBadgeIcon
            } else if (tvCategoryDescription == null) {
                R.id.tvCategoryDescription
            } else {
                R.id.tvCategoryTitle
            }
            throw NullPointerException(
                "Missing required view with ID: " + inflate.getResources().getResourceName(missingId)
            )
        }
        val binding: HeaderInfoBinding = HeaderInfoBinding(
            ivBadgeIcon, tvCategoryDescription, tvCategoryTitle
        )
        this.binding = binding

        val icon: Int? = this.icon;
        // Both constructors assign icon, so this branch runs unless icon is set to null before
        // bindViews runs.
        if (icon != null) {
            binding.iconView.setImageResource(icon);
            binding.iconView.setVisibility(android.view.View.VISIBLE);
        }
        // The title goes into subtitleView, while the description goes into titleView further
        // down.
        binding.subtitleView.setText(this.title);
        // A null description leaves titleView with whatever visibility the layout gives it.
        if (this.description != null) {
            val titleView = binding.titleView
            titleView.setText(this.description);
            titleView.setVisibility(android.view.View.VISIBLE);
        }

        if (this.badgeIndex != null && this.badgeIndex == 0) {
            val color = ContextColors.getColor(getContext(), R.color.primary_30)
            binding.subtitleView.setTextColor(color)
        }
    }
}

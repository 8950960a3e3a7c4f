package app.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import badge.StoreBadge
import com.app.tgtg.R
import java.text.NumberFormat

class StoreBadgeView(context: Context, storeBadge: StoreBadge) : LinearLayout(context) {

    private val views = mutableMapOf<Int, View>()

    /**
     * The title string resource is used as a format pattern; the badge value is formatted for the
     * default locale and followed by "+", e.g. 1200 gives "1,200+" in an English locale.
     */
    init {
        // Inflates into this view, so the lookups below search its new children.
        inflate(context, R.layout.store_badge_layout, this)
        (findChildView(R.id.imBadgeIcon) as ImageView).setImageResource(storeBadge.badgeIcon())
        (findChildView(R.id.tvBadgeLabel) as TextView).text = storeBadge.badgeLabel(context)
        (findChildView(R.id.tvCategoryTitle) as TextView).text = resources.getString(storeBadge.title).format("${NumberFormat.getInstance().format(storeBadge.value)}+")
    }

    /**
     * Found views are cached by id; a lookup that fails returns null and is not cached, and the
     * non-null casts above then throw.
     */
    private fun findChildView(id: Int) = views[id] ?: findViewById<View>(id)?.also { views[id] = it }

}

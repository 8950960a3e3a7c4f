/*
 * Title and value are read directly, the icon id is returned unchanged and only the label is
 * resolved, through the caller's context.
 */
package badge

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A distinction a store has earned: its icon, a short label and a title whose placeholder takes
 * the count it was earned for (shown as "N+").
 */
class StoreBadge(
    @StringRes val title: Int,
    val value: Long,
    @DrawableRes private val icon: Int,
    @StringRes private val label: Int,
) {
    fun badgeIcon(): Int = icon

    /**
     * Resolved on each call, in the given context's language.
     */
    fun badgeLabel(context: Context): String = context.getString(label)
}

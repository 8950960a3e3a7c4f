package pb

import android.graphics.drawable.Drawable

/**
 * One app activity that can take a share: its icon and label as the package manager gives them,
 * and the activity's class name, which the share selector matches against.
 */
data class ShareTargetItem(
    val icon: Drawable,
    val name: String,
    val activityName: String,
)

package sharing

import android.graphics.drawable.Drawable

/**
 * One app screen that can receive a shared image: its icon and label, and the class name of the
 * activity that handles the share.
 */
data class ShareTargetItem(
    val icon: Drawable?,
    val name: String,
    val packageClassName: String,
)

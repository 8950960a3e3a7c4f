package themes

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The colour resource [id] as a colour state list, resolved for the theme of [context]. */
fun colorStateList(@ColorRes id: Int, context: Context): ColorStateList? =
    ContextCompat.getColorStateList(context, id)

/*
 * Java-callable static wrappers over ContextCompat. Several members are the same call under
 * another name or with the arguments swapped; none adds caching or checks of its own.
 */
package compat

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** Colours, drawables and permission checks of a context, through [ContextCompat]. */
object ContextColors {

    @JvmStatic
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /** The same as [getColor], resource first. */
    @JvmStatic
    fun colorOf(@ColorRes id: Int, context: Context): Int = ContextCompat.getColor(context, id)

    /**
     * Unlike getColor and colorOf, the result here is nullable, so callers must handle a null
     * list.
     */
    @JvmStatic
    fun getColorStateList(@ColorRes id: Int, context: Context): ColorStateList? = ContextCompat.getColorStateList(context, id)

    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)

    /**
     * The same ContextCompat call as checkSelfPermission; both return
     * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    @JvmStatic
    fun checkPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)

    /**
     * Groups the drawable loaders; getDrawable and loadDrawable make the identical ContextCompat
     * call and may return null.
     */
    object DrawableLoader {

        @JvmStatic
        fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

        @JvmStatic
        fun loadDrawable(context: Context, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)
    }
}

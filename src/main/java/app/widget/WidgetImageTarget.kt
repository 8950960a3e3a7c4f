/*
 * Coil image target that puts each stage of an image load into one image view of a RemoteViews:
 * the placeholder at start, the result on success and the error drawable on failure. After each
 * stage it pushes that layout to the widget's component through AppWidgetManager. Drawables are
 * turned into bitmaps at their intrinsic size, because the image view is set with a bitmap.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import coil.target.Target

/**
 * Image target for home screen widget
 */
class WidgetImageTarget(
    val context: Context,
    val componentName: ComponentName,
    val remoteViews: RemoteViews,
    val viewId: Int
) : Target {

    override fun onSuccess(drawable: Drawable) {
        updateWidget(drawable)
    }

    /**
     * A null drawable, such as a missing placeholder, sets a null bitmap and so clears the image
     * view; the widget is still updated.
     */
    fun updateWidget(drawable: Drawable?) {
        val updatedBitmap = drawable?.toBitmapOrNull(
            (drawable.intrinsicWidth),
            (drawable.intrinsicHeight)
        )
        // The bitmap goes to the image view with viewId in the RemoteViews layout.
        remoteViews.setImageViewBitmap(viewId, updatedBitmap)
        AppWidgetManager.getInstance(context)
            .updateAppWidget(componentName, remoteViews)
    }

    override fun onError(error: Drawable?) {
        updateWidget(error)
    }

    override fun onStart(placeholder: Drawable?) {
        updateWidget(placeholder)
    }

    /**
     * A BitmapDrawable returns its own bitmap, or a scaled copy when the asked size differs; any
     * other drawable is drawn into a new ARGB_8888 bitmap, for example 48 by 48 for a 48 by 48
     * vector.
     */
    fun Drawable.toBitmapOrNull(width: Int, height: Int): Bitmap? {

        if (this is BitmapDrawable) {
            require(this.bitmap != null) { "bitmap is null" }
            if (width != this.bitmap.width || height != this.bitmap.height) {
                val scaledBitmap =
                    Bitmap.createScaledBitmap(this.bitmap, width, height, true)
                return scaledBitmap
            }
            return this.bitmap
        } else {
            val saveLeft = bounds.left
            val saveTop = bounds.top
            val saveRight = bounds.right
            val saveBottom = bounds.bottom

            // Drawables with no intrinsic size report -1, so they give null here and leave the
            // image view empty.
            if (width <= 0 || height <= 0) return null
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // The bounds are set to fill the new bitmap for drawing, then the saved bounds are
            // restored so the drawable's own layout is unchanged.
            setBounds(0, 0, width, height)
            draw(Canvas(bitmap))

            setBounds(saveLeft, saveTop, saveRight, saveBottom)
            return bitmap
        }
    }
}

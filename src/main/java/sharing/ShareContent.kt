/*
 * Holds the activity as its context and turns drawable resources into share buttons or a shareable
 * picture. The static intent builder needs no instance. Each button carries its SharingButtonTag,
 * whose enum name also becomes its content description.
 */
package sharing

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Builds what the purchase success screen shares: the round share buttons of its sharing row and
 * the picture handed to the apps it shares to.
 */
class ShareContent(activity: Activity) {

    val context: Context = activity

    /**
     * A share button showing [icon], tagged with [tag] so a click knows its target. The buttons are
     * square, 48 dp, with 8 dp between them in the row.
     */
    fun createButton(tag: SharingButtonTag, @DrawableRes icon: Int): Button {
        // Converts dp to px with the screen density and truncates: at density 2.625, 48 dp gives
        // 126 px and 8 dp gives 21 px.
        val density = context.resources.displayMetrics.density
        val size = (48 * density).toInt()
        val gap = (8 * density).toInt()
        return Button(context).apply {
            this.tag = tag
            background = ContextCompat.getDrawable(context, icon)
            contentDescription = tag.name
            // Each button has 8 dp start and end margins, which put 16 dp between two neighbours.
            layoutParams = LinearLayout.LayoutParams(size, size).apply {
                marginStart = gap
                marginEnd = gap
            }
        }
    }

    /**
     * The drawable [image] as a PNG in the shared pictures, so another app can read it: its
     * content URI, or null when the picture could not be stored.
     */
    fun getImageUri(@DrawableRes image: Int): Uri? {
        val drawable = ContextCompat.getDrawable(context, image) ?: return null
        // Drawables without an intrinsic size report -1. Clamping to 1 stops createBitmap from
        // throwing on a zero or negative size.
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The bounds must be set before draw, or the drawable paints into its previous bounds.
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        val values = ContentValues().apply {
            // The millisecond timestamp gives each stored picture its own name.
            put(MediaStore.Images.Media.DISPLAY_NAME, "share_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        val resolver = context.contentResolver
        // A refused insert yields null, which the caller gets back.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        // PNG is lossless, so the quality 100 is ignored. use closes the stream even if compress
        // throws.
        resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return uri
    }

    companion object {
        /**
         * A plain text share of [text] for any app the user picks; [subject] is added when given.
         */
        @JvmStatic
        fun createShareIntent(text: String, subject: String?): Intent =
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
                if (subject != null) putExtra(Intent.EXTRA_SUBJECT, subject)
            }
    }
}

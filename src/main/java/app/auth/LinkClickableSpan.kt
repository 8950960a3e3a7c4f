/*
 * Span that keeps its URL for getURL but sends taps to a lambda and draws the link in the app's
 * colour.
 */
package app.auth

import android.content.Context
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.app.tgtg.R

/**
 * Link span that keeps its [url] but runs [action] when tapped, in place of the default handling
 * that opens the URL. The link is drawn underlined in the app's primary colour.
 */
class LinkClickableSpan(
    private val context: Context,
    private val action: () -> Unit,
    url: String?,
) : URLSpan(url) {

    override fun onClick(widget: View) {
        action()
    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies URLSpan's default link colour and underline first, then primary_30
        // replaces the colour.
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(context, R.color.primary_30)
        ds.isUnderlineText = true
    }
}

/*
 * Builds a list row from a bound layout with an icon, a description and a title. When a call to
 * action is given, the title becomes HTML with a link. Clicks on that link go to
 * AllergenLinkAction through LinkClickableSpan instead of the default URL handling. The short
 * constructor passes no call to action, no availability monitoring and empty item and store ids.
 */
package app.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.app.tgtg.R
import app.auth.LinkClickableSpan
import app.auth.fromHtmlCompat
import androidx.core.content.ContextCompat as ContextColors
import app.databinding.CategoryItemBaseBinding as ItemReservationAlertViewLayoutBinding

@SuppressLint("ViewConstructor")
class ReservationAlertView : LinearLayout {

    val activity : Activity
    var badgeIndex: Int?
    val monitorAvailibility: Boolean
    val itemId: String
    val storeId: String

    constructor(
        activity: FragmentActivity,
        imageResource: Int,
        description: String,
        titleText: String,
        index: Int?
    ) : this(activity, imageResource, description, titleText, index, null, false, "", "")


    constructor(
        activity: FragmentActivity,
        imageResource: Int,
        description: String,
        titleText: String,
        index: Int?,
        callToAction: String?,
        monitorAvailibility: Boolean,
        itemId: String,
        storeId: String
    ) : super(activity) {
        this.activity = activity
        this.badgeIndex = index
        this.monitorAvailibility = monitorAvailibility
        this.itemId = itemId
        this.storeId = storeId

        // The layout is inflated and attached to this view, so its children become this row's
        // content.
        val view = ItemReservationAlertViewLayoutBinding.inflate(LayoutInflater.from(this.context), this, true)
        view.icon.setImageResource(imageResource)
        view.description.text = description

        val titleTextView = view.title
        if (callToAction == null) {
            titleTextView.text = titleText
        } else {
            // Wrap the placeholders of the title in a link to the call to action
            val rawTextContent = (
                String.format(
                    titleText,
                    *arrayOf<Any?>("<a href='$callToAction'>", "</a>")
                ) as CharSequence).fromHtmlCompat(
            )
            // The title must hold two %s placeholders, one for the opening anchor and one for the
            // closing anchor. For example, "Tap %shere%s" becomes "Tap <a href='...'>here</a>"
            // before the HTML is parsed. The copy into a SpannableString lets the spans below be
            // swapped.
            val content = SpannableString(rawTextContent)

            // Set the links to a different color so they look like links
            titleTextView.setLinkTextColor(
                ContextColors.getColor(
                    this.context,
                    if (monitorAvailibility) R.color.neutral_60 else R.color.green_10
                )
            )

            // Extract all the link associated with the text
            val allSpans = content.getSpans(0, content.length, URLSpan::class.java)

            // Replace default link behavior, this allows us to handle when a link
            // is click instead of letting android handle it
            for (span in allSpans) {
                val url = span.url
                val action = AllergenLinkAction(this, span)
                val linkClickableSpan = LinkClickableSpan(activity, action, url)
                // The bounds are read before removeSpan because a removed span no longer has a
                // position. The new span then covers exactly the same characters.
                val start = content.getSpanStart(span)
                val end = content.getSpanEnd(span)
                content.removeSpan(span)
                content.setSpan(linkClickableSpan, start, end, 0)
            }

            // Without this movement method the TextView does not pass taps to the clickable spans.
            titleTextView.movementMethod = LinkMovementMethod.getInstance()
            titleTextView.text = content
        }

        // The first row hides its divider, so no line is drawn above the list.
        if (index == 0) view.divider.visibility = View.GONE
    }

}

/*
 * Click handler for the item view's two header actions.
 */
package app.itemview.callbacks

import android.content.Intent
import android.view.View
import app.auth.dpToPx
import analytics.AnalyticsEvent
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * kind 0 posts the dynamic price popup to the root layout; any other kind shares the item's link.
 */
class ItemViewClickListener(private val activity: ItemViewActivity, private val kind : Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                // Posting defers the popup to a later pass of the main thread instead of showing
                // it inside the click.
                activity.binding.rootLayout.post(DynamicPricingPopupAction(activity))
            }
            else -> {
                val item = activity.viewModel.itemLiveData.value
                // When no item is loaded, the click does nothing, not even the analytics event.
                if (item != null) {
                    activity.viewModel.analytics.logEvent(AnalyticsEvent.ACTION_SHARE_ITEM_INITIATED)
                    val deviceWidth = 48.dpToPx()
                    val textMargin = 10.dpToPx()
                    // Only the item id goes into the shared link.
                    val link = "https://share.app.example/item/${item.information.itemId}/"
                    val sendIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, link)
                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }
                    activity.startActivity(Intent.createChooser(sendIntent, ""))
                }
            }
        }
    }
}

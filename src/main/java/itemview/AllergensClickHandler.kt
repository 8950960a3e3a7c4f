/*
 * Handles a tap on an item's allergens entry. It notifies the screen, then branches on the
 * manufacturer flag of the constructor item. Manufacturer items open a food-info web page and log
 * an analytics event, or show a toast when offline. Other items get a popup built from the item's
 * allergen info, with string-resource fallbacks. Links, ids and allergen data come from the
 * module's bound item, not the constructor item.
 */
package itemview

import android.app.Activity
import android.view.View
import android.webkit.URLUtil
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView
import com.app.tgtg.model.remote.item.response.Item
import app.navigation.ActivityNavigator
import analytics.AnalyticsEvent
import app.auth.isNetworkConnected
import app.ui.ConfirmPopupBuilder

class AllergensClickHandler(activity: ItemViewActivity, private val item: Item, private val module: DescriptionModuleView) : Function1<View, Unit> {
    /**
     * The activity is held through its ItemViewState type, so onAction is the only thing used on
     * it.
     */
    private val callback: ItemViewState = activity

    override fun invoke(p1: View) {
        // Runs on every tap, before any branch, even when nothing else happens afterwards.
        callback.onAction()

        val module = module

        if (item.store.isManufacturer) {

            if (isNetworkConnected(module.context)) {

                val allergensLink = module.item?.information?.manufacturerInformation?.foodInfoUrl

                // An invalid or null link does nothing: no web page, no analytics event and no
                // toast.
                if (URLUtil.isValidUrl(allergensLink)) {
                    ActivityNavigator.startWebView(
                        module.context as Activity,
                        "allergensManufacturer",
                        allergensLink,
                        R.string.item_view_description_tab_text,
                        true,
                    )

                    module.trackEvent?.invoke(
                        AnalyticsEvent.SCREEN_MANUFACTURERS_ALLERGENS, mapOf(
                            "Source" to "Buy_Parcel_Popup",
                            "Item_Id" to module.item?.information?.itemId,
                            "Store_Id" to module.item?.store?.store_id
                        )
                    )
                }
            } else {
                Toast.makeText(
                    module.context,
                    R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            // Unwraps the view's context to its activity; when none is found, no popup is shown at
            // all.
            val activity = dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(module.context) as Activity?

            val allergensUrl = module.item?.information?.allergensInfo?.url
            val description = module.item?.information?.allergensInfo?.description
            val title = module.item?.information?.allergensInfo?.title ?: module.context.getString(R.string.allergens_popup_title)

            var allergenDescription: String? = null

            // The item's own description wins. Otherwise a URL fills the template's two slots with
            // an anchor pair, e.g. url u gives <a href='u'> and </a>. Otherwise the generic text
            // is used.
            if (description.isNullOrEmpty().not()) {
                allergenDescription = module.item?.information?.allergensInfo?.description
            } else {
                if (!allergensUrl.isNullOrEmpty()) {
                    val templateText = module.resources.getString(R.string.allergens_popup_text_with_url)
                    allergenDescription = String.format(templateText, "<a href='$allergensUrl'>", "</a>")
                } else {
                    allergenDescription = module.resources.getString(R.string.allergens_popup_text_v2)
                }
            }

            if (activity != null) {
                val popup = ConfirmPopupBuilder(activity)
                popup.title = title
                popup.animationFile = "star.json"
                // Links are enabled whenever a URL exists, even when the item's own description is
                // the one shown.
                popup.linkifyDescription = !allergensUrl.isNullOrEmpty()
                popup.description = allergenDescription
                popup.setPositiveText(R.string.allergens_popup_positive_button)
                popup.show()
            }
        }

    }
}

/*
 * Runs once the item is available and ignores its Boolean argument. An item in stock gets its
 * bottom bar animated in. Otherwise the add-to-favorites tooltip may appear, and h1_2.L is called
 * when the screen was opened from a widget. A dynamic price then shows its icon and a one-time
 * popup. Every path ends by asking the view model to open the item detail with any deeplink id.
 */
package app.itemview.callbacks

import android.view.View
import androidx.compose.ui.platform.h1_2
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.ItemViewViewModel
import java.util.concurrent.TimeUnit
import app.auth.hasStock
import config.AppConfig

/**
 * Action invoked when item state changes.
 */
class ItemLoadedAction(
    private val activity: ItemViewActivity,
    private val model: ItemViewViewModel
) : (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        // Throws if itemLiveData has no value when this fires.
        val item = model.itemLiveData.value!!

        if (hasStock(item)) {
             val binding = activity.binding
             val layout = binding.bottomNav
             val observer = BottomNavLayoutListener(layout, binding, activity)
             // The listener needs the bar's laid-out height, so it is attached here and removes
             // itself on the first layout pass.
             layout.viewTreeObserver.addOnGlobalLayoutListener(observer)
        } else {
            // Tooltip rule: only for items not in favorites, and only when more than seven days
            // have passed since the stored time. With nothing stored, the default 0 makes the gap
            // huge, so it shows. Shown 8 days ago: 691,200,000 ms > 604,800,000 ms, so it shows
            // again.
            val now = System.currentTimeMillis()
            // Check if showing Tooltip (at most once every seven days)
            if (!item.favorite && now - AppConfig.getPreferences().getLong(
                    AppConfig.getKeyPrefix() + "_addToFavoritesToolTipShownItemView",
                    0L
                ) > TimeUnit.DAYS.toMillis(7L)
            ) {
                val timestamp = System.currentTimeMillis()
                // The time is saved before the 1 s delayed fade-in, so the seven days count from
                // scheduling even if the screen closes first.
                AppConfig.getPreferences().edit()
                    .putLong(
                        AppConfig.getKeyPrefix() + "_addToFavoritesToolTipShownItemView",
                        timestamp
                    )
                    .apply()

                val binding = activity.binding
                val view = binding.favoriteTooltip.toolTip
                view.alpha = 0f
                view.translationY = -20f
                view.visibility = View.VISIBLE
                view.animate().apply {
                    setDuration(400L)
                    alpha(1f)
                    translationY(0f)
                    startDelay = 1000L
                    withEndAction(TooltipEndAction(view, 0))
                }.start()
            } else {
                val binding = activity.binding
                binding.favoriteTooltip.toolTip.visibility = View.GONE
            }

            // openedFrom = Widget handling
            val openedFrom = activity.viewModel.savedStateHandle.get<String?>("openedFrom")
            if (openedFrom == "Widget") {
                h1_2.L(activity)
            }
        }

        // Dynamic price logic
        if (item.information.dynamicPriceInfo != null) {
            activity.binding.itemInfo.dynamicPricingImageView?.visibility = View.VISIBLE
            activity.binding.itemInfo.dynamicPricingImageView?.setOnClickListener(
                ItemViewClickListener(activity, 0)
            )
            // The popup is shown only once per user
            val userSettings = AppConfig.usersettings
            // The user id is read from settings only while unset. A null id still yields a key,
            // prefixed with "null".
            if (AppConfig.currentUserId == null) {
                AppConfig.currentUserId = AppConfig.settings.getString("currentUserId", null)
            }
            if (!userSettings.getBoolean(AppConfig.currentUserId + "_isDynamicPricingPopupShown", false)) {
                // Posted to the root view so the popup runs after the current work on the main
                // thread. The flag is written right away, not when the popup appears.
                activity.binding.root.post(DynamicPricingPopupAction(activity))
                val editor = AppConfig.usersettings.edit()
                if (AppConfig.currentUserId == null) {
                    AppConfig.currentUserId = AppConfig.settings.getString("currentUserId", null)
                }
                editor.putBoolean(AppConfig.currentUserId + "_isDynamicPricingPopupShown", true)
                    .apply()
            }
        }

        val deeplinkId = activity.viewModel.savedStateHandle.get<String?>("deeplink_id")
        // Reached for every item, in stock or not, after the branches above.
        activity.viewModel.openItemDetail(item, deeplinkId)
    }
}

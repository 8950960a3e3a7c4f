/*
 * Mirrors a blocking-state change onto the main screen by toggling one menu tab, storing the flag
 * on the activity and running its follow-up steps.
 */
package com.app.tgtg.activities.main

import android.view.MenuItem
import app.order.BlockingListener
import extensions.isNotNullOrEmpty as isNonEmpty

class TabVisibilityListener(private val menuItem: MenuItem, private val activity: MainActivity): BlockingListener {

    override fun onBlockingChanged(isVisible: Boolean) {
        menuItem.isVisible = isVisible
        activity.showManufacturerItems = isVisible

        if (isVisible) {
            activity.updateManufacturerIcon()
            // The new-items tooltip opens only if the user has new items and
            // activity.tooltipPending is false.
            if (activity.viewModel.userRepository.getUser().newManufacturerItemsForUser.isNonEmpty() && !activity.tooltipPending) {
                activity.showTooltip(MainActivity.TooltipType.NewDeliveryItemsForSale, 0)
            }
        }

        // These run whether the tab was shown or hidden.
        activity.sendDeliveryAnalytics()
        activity.navigateToDiscoverIfManufacturer()
        activity.showManufacturerTooltip()
    }
}

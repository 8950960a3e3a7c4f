/*
 * Stores the rateable order list as JSON in the user settings, under a key that begins with the
 * current user id, so each user on the device keeps a separate list.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList
import config.AppConfig

/**
 * Keeps the user's delivered orders that still wait for a rating, as JSON under
 * "<userId>_mnuRatableOrders", where the delivery tab reads them back.
 */
fun AppConfig.saveRateableOrders(orders: ManufacturerRateableOrderList) {
    // apply writes in the background, and the new list replaces any list stored earlier for that
    // user.
    usersettings.edit().putString("${currentUserId}_mnuRatableOrders", orders.toJson()).apply()
}

package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A time window as two ISO-8601 strings; also used for an order's redeem window.
 */
@Parcelize
@Serializable
data class PickupInterval(
    @SerialName("interval_start")
    var intervalStart: String? = null,

    @SerialName("interval_end")
    var intervalEnd: String? = null
) : Parcelable

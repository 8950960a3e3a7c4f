package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An amount of money: minorUnits in the currency's smallest unit and decimals telling where the
 * point goes, so 495 with 2 decimals is 4.95.
 */
@Parcelize
@Serializable
data class Price(
    @SerialName("currency")
    var currency: String? = null,

    @SerialName("decimals")
    var decimals: Int = 0,

    @SerialName("minor_units")
    var minorUnits: Int = 0
) : Parcelable

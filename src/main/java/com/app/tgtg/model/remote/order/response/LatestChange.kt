package com.app.tgtg.model.remote.order.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When a payment last changed and what the change was.
 */
@Parcelize
@Serializable
data class LatestChange(
    @SerialName("time")
    val time: String? = null,

    @SerialName("type")
    val type: String? = null
) : Parcelable

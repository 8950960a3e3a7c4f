/*
 * Either list may be missing (null) or empty. Each entry holds a single image URL.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Icons of a payment method in two sizes.
 */
@Parcelize
@Serializable
data class PaymentIcons(
    @SerialName("small_icons")
    val smallIcons: List<PaymentIcon>? = null,

    @SerialName("large_icons")
    val largeIcons: List<PaymentIcon>? = null
) : Parcelable

/**
 * It is Parcelable like its container, so a whole PaymentIcons can be parcelled; url may be null.
 */
@Parcelize
@Serializable
data class PaymentIcon(
    @SerialName("url")
    val url: String? = null
) : Parcelable

/*
 * Carries the outcome of adding a voucher, decoded from JSON and passed between Android components
 * as a Parcelable.
 */
package com.app.tgtg.model.remote.voucher.response

import android.os.Parcelable
import com.app.tgtg.model.remote.voucher.AddVoucherState
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing JSON fields decode to NOT_VALID with null type and details.
 */
@Serializable
@Parcelize
data class AddVoucherResponse(
    var state: AddVoucherState = AddVoucherState.NOT_VALID,
    val type: VoucherType? = null,
    @SerialName("voucher_details")
    var voucherDetails : VoucherDetails? = null
) : Parcelable

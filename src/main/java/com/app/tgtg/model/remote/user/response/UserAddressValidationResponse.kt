package com.app.tgtg.model.remote.user.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Result of setting a delivery address. addressValid false lists the rejected fields; null means
 * the validation gave no answer.
 */
@Parcelize
@Serializable
data class UserAddressValidationResponse(
    @SerialName("address_valid")
    val addressValid: Boolean? = null,
    @SerialName("invalid_fields_list")
    val invalidFieldsList: List<AddressField>? = null,
) : Parcelable

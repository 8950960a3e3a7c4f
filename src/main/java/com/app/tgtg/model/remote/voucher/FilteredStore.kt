package com.app.tgtg.model.remote.voucher

import kotlinx.serialization.Serializable

/**
 * A store in a voucher's store filter; logo is an image URL.
 */
@Serializable
data class FilteredStore(
    val name: String? = null,
    val logo: String? = null,
)

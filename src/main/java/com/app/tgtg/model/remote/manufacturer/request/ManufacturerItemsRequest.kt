/*
 * Serializable body requesting one page of manufacturer items; the user and country ids are
 * optional, but the page and page size must always be given.
 */
package com.app.tgtg.model.remote.manufacturer.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ManufacturerItemsRequest(
    @SerialName("user_id")
    val userId: String? = null,

    @SerialName("country_id")
    val countryId: String? = null,

    @SerialName("page_size")
    val pageSize: Int,

    @SerialName("page")
    val page: Int
)

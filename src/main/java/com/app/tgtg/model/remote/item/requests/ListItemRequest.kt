/*
 * The Builder gathers list-call parameters in mutable fields, and build() turns them into an
 * immutable ListItemRequest. Each setter stores one value and returns the same Builder, so calls
 * chain in any order. A later call for the same field overwrites the earlier one. Nothing is
 * checked, and null is accepted everywhere and leaves that field at its default.
 */
package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Body of the item list and item count calls, built with [Builder]. Fields left unset are
 * omitted from the JSON. The search filter goes over the wire as the JSON the filter state gives.
 */
@Serializable
data class ListItemRequest(
    @SerialName("user_id")
    val userId: String? = null,

    @SerialName("origin")
    val origin: LatLngInfo? = null,

    @SerialName("radius")
    val radius: Double? = null,

    @SerialName("page")
    val page: Int? = null,

    @SerialName("page_size")
    val pageSize: Int? = null,

    @SerialName("filter")
    val filter: JsonElement? = null,

    @SerialName("expand_radius_if_not_enough_items")
    val expandRadiusIfNotEnoughItems: Boolean? = null,

    @SerialName("with_stock_only")
    val withStockOnly: Boolean? = null,

    @SerialName("sold_out_item_id")
    val soldOutItemId: String? = null,

    @SerialName("hidden_only")
    val hiddenOnly: Boolean? = null
) {
    /**
     * All fields start null, matching the data class defaults, so an empty Builder builds the same
     * request as ListItemRequest().
     */
    class Builder {
        private var userId: String? = null
        private var origin: LatLngInfo? = null
        private var radius: Double? = null
        private var page: Int? = null
        private var pageSize: Int? = null
        private var filter: JsonElement? = null
        private var expandRadiusIfNotEnoughItems: Boolean? = null
        private var withStockOnly: Boolean? = null
        private var soldOutItemId: String? = null
        private var hiddenOnly: Boolean? = null

        fun setUserId(userId: String?) = apply { this.userId = userId }

        /**
         * setLocation and setOrigin write the same field, so whichever is called last wins.
         */
        fun setLocation(location: LatLngInfo?) = apply { this.origin = location }

        fun setOrigin(origin: LatLngInfo?) = apply { this.origin = origin }

        fun setRadius(radius: Double?) = apply { this.radius = radius }

        fun setPage(page: Int?) = apply { this.page = page }

        fun setPageSize(pageSize: Int?) = apply { this.pageSize = pageSize }

        /**
         * Takes an already built JsonElement; the builder does not read or change its content.
         */
        fun setFilter(filter: JsonElement?) = apply { this.filter = filter }

        fun setExpandRadiusIfNotEnoughItems(expand: Boolean?) = apply { this.expandRadiusIfNotEnoughItems = expand }

        fun setWithStockOnly(withStockOnly: Boolean?) = apply { this.withStockOnly = withStockOnly }

        fun setSoldOutItemId(itemId: String?) = apply { this.soldOutItemId = itemId }

        fun setHiddenOnly(hiddenOnly: Boolean?) = apply { this.hiddenOnly = hiddenOnly }

        /**
         * Passes the fields by position in the constructor's order, so adding or reordering a
         * constructor parameter must be matched here. The Builder can be reused: each build
         * returns a new request holding the current values.
         */
        fun build() = ListItemRequest(
            userId, origin, radius, page, pageSize, filter, expandRadiusIfNotEnoughItems,
            withStockOnly, soldOutItemId, hiddenOnly
        )
    }
}

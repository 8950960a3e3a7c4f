/*
 * Decodes one feed row from JSON and gives it to the list as a DiscoverRow, overriding title and
 * layoutFile from that base. actions holds further DiscoverBucket values, so rows nest as deep as
 * the server sends them. Every field is a nullable var that defaults to null, so any subset of
 * keys decodes. A reader must check which fields the bucketType and displayType actually filled.
 */
package com.app.tgtg.model.remote.discover.response

import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One row of the discover feed. bucketType is one of ACTION, HEADER, ITEM or STORE and displayType
 * says how the row is drawn; which of the other fields are filled depends on those two. A
 * CAROUSEL action holds its entries in actions, a STORE bucket its stores, a DONATION action the
 * donation item and RATE_ORDER the order to rate. ITEM buckets are rows of the feed themselves,
 * drawn with the bucket layout.
 */
@Serializable
data class DiscoverBucket(
    @SerialName("bucket_type")
    var bucketType: String? = null,

    @SerialName("display_type")
    var displayType: String? = null,

    @SerialName("filler_type")
    var fillerType: String? = null,

    @SerialName("title")
    override var title: String? = null,

    @SerialName("description")
    var description: String? = null,

    @SerialName("bucket_title")
    var bucketTitle: String? = null,

    @SerialName("subtext")
    var subtext: String? = null,

    @SerialName("spacer")
    var spacer: String? = null,

    @SerialName("button")
    var button: String? = null,

    @SerialName("social_title")
    var socialTitle: String? = null,

    @SerialName("social_description")
    var socialDescription: String? = null,

    @SerialName("social_button")
    var socialButton: String? = null,

    @SerialName("job_headline")
    var jobHeadline: String? = null,

    @SerialName("job_context")
    var jobContext: String? = null,

    @SerialName("items")
    var items: MutableList<Item>? = null,

    @SerialName("stores")
    var stores: ArrayList<StoreInformation>? = null,

    @SerialName("actions")
    var actions: List<DiscoverBucket>? = null,

    @SerialName("donation")
    var donation: Item? = null,

    @SerialName("rating_order")
    var ratingOrder: RatingOrder? = null
) : DiscoverRow() {
    /**
     * Returns the same layout for every bucketType and displayType; nothing here branches on them.
     */
    override val layoutFile: Int
        get() = R.layout.discover_bucket_view
}

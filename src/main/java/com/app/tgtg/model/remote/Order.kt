package com.app.tgtg.model.remote

import android.os.Parcelable
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.StoreLocation
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderStateSerializer
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.SalesTax
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An order of the signed-in user. The constructor order is the one the database loaders in
 * app/order use; needsSync, hasCollectionTimeChanged and hasCollectionStateChanged are local state.
 */
@Parcelize
@Serializable
data class Order @JvmOverloads constructor(
    @SerialName("cancel_until") var cancelUntil: String? = null,
    @SerialName("confirmation_email") var confirmationEmail: String? = null,
    @SerialName("food_handling_instruction") var foodHandlingInstruction: String? = null,
    @SerialName("buffet_handling_instruction") var buffetHandlingInstruction: String? = null,
    @SerialName("can_user_supply_packaging") var canUserSupplyPackaging: Boolean = false,
    @SerialName("packaging_option") var packagingOption: PackagingOptions? = null,
    @SerialName("is_rated") var isRated: Boolean = false,
    @SerialName("can_be_rated") var canBeRated: Boolean = false,
    @SerialName("item_collection_info") var itemCollectionInfo: String? = null,
    @SerialName("item_cover") var itemCover: Picture? = null,
    @SerialName("item_id") var itemId: String? = null,
    @SerialName("item_logo") var itemLogo: Picture? = null,
    @SerialName("item_name") var itemName: String? = null,
    @SerialName("pickup_interval") var pickupInterval: PickupInterval? = null,
    @SerialName("pickup_location") var pickupLocation: StoreLocation? = null,
    @SerialName("store_time_zone") var storeTimeZone: String? = null,
    @SerialName("price") var price: Price? = null,
    @SerialName("price_excluding_taxes") var priceExcludingTaxes: Price? = null,
    @SerialName("price_including_taxes") var priceIncludingTaxes: Price? = null,
    @SerialName("sales_taxes") var salesTaxes: ArrayList<SalesTax>? = null,
    @SerialName("total_applied_taxes") var totalAppliedTaxes: Price? = null,
    @SerialName("quantity") var quantity: Int? = null,
    @SerialName("overall_rating") var overallRating: Int? = null,
    @SerialName("receipt_id") var receiptId: String? = null,
    @SerialName("redeem_interval") var redeemInterval: PickupInterval? = null,
    @Serializable(with = OrderStateSerializer::class) @SerialName("state") var state: OrderState? = null,
    @SerialName("store_branch") var storeBranch: String? = null,
    @SerialName("store_id") var storeId: String? = null,
    @SerialName("store_logo") var storeLogo: Picture? = null,
    @SerialName("store_name") var storeName: String? = null,
    @SerialName("time_of_purchase") var timeOfPurchase: String? = null,
    @SerialName("would_buy_again") var wouldBuyAgain: Boolean? = null,
    @SerialName("is_buffet") var isBuffet: Boolean = false,
    @SerialName("can_show_best_before_explainer") var canShowBestBeforeExplainer: Boolean = false,
    @SerialName("show_sales_taxes") var showSalesTaxes: Boolean = false,
    @SerialName("order_type") var orderType: String? = null,
    @SerialName("user_address") var userAddress: UserAddress? = null,
    @SerialName("pickup_window_changed") var pickupWindowChanged: Boolean = false,
    @SerialName("additional_order_information") var additionalOrderInformation: AdditionalOrderInformation? = null,
    @SerialName("needs_sync") var needsSync: Boolean? = null,
    @SerialName("has_collection_time_changed") var hasCollectionTimeChanged: Boolean = false,
    @SerialName("has_collection_state_changed") var hasCollectionStateChanged: Boolean = false,
    @SerialName("order_id") var orderId: String = "",
) : Parcelable

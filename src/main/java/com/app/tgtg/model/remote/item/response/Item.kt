/*
 * An Item carries an offer's data from JSON into views and across Intents, and also acts as a
 * small observable for its favourite flag. displayedParametersAreEqual lets list code compare two
 * snapshots by what a card shows. A view registers a listener with setOnFavoriteChangedListener,
 * and changeFavorite then updates the flag and notifies that listener. The listener is transient
 * and ignored on parcel, so an instance that is unparcelled, decoded or made with copy() starts
 * with no listener.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import com.app.tgtg.model.remote.Store
import displayflags.DisplayParams
import com.app.tgtg.model.remote.item.PickupInterval
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * An offer of one store. Stock is itemsAvailable; itemState says whether it can be bought now.
 * Parcelable so it travels in Intents and Bundles. The favourite listener is local only: it is
 * neither serialized nor parcelled.
 */
@Parcelize
@Serializable
data class Item(
    @SerialName("information")
    var information: ItemInformation = ItemInformation(),

    @SerialName("store")
    val store: Store = Store(),

    @SerialName("items_available")
    var itemsAvailable: Int = 0,

    @SerialName("favorite")
    var favorite: Boolean = false,

    @SerialName("pickup_interval")
    var pickupInterval: PickupInterval = PickupInterval(),

    @SerialName("distance")
    var distance: Double = 0.0,

    @SerialName("sold_out_at")
    var soldOutAt: String? = null,

    @SerialName("purchase_end")
    var purchaseEnd: String? = null,

    @SerialName("user_purchase_limit")
    var userPurchaseLimit: Int? = null,

    @SerialName("item_type")
    var itemType: String? = null,

    @SerialName("item_state")
    var itemState: ItemState = ItemState.AVAILABLE,

    @SerialName("is_last_change")
    var isLastChange: Boolean = false,

    @SerialName("item_is_new")
    var itemIsNew: Boolean = false
) : Parcelable, DisplayParams {

    /** Cards show the item's stock, favourite state and pickup window, so those decide whether a card must be redrawn. */
    override fun displayedParametersAreEqual(o: Any): Boolean =
        o is Item && o.information.itemId == information.itemId && o.itemsAvailable == itemsAvailable &&
            o.favorite == favorite && o.pickupInterval == pickupInterval && o.itemState == itemState

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it. A null value means
     * nobody is listening.
     */
    @IgnoredOnParcel
    @Transient
    private var onFavoriteChanged: ((Boolean) -> Unit)? = null

    /**
     * The listener is told each later change made through changeFavorite, with the new value.
     */
    fun setOnFavoriteChangedListener(listener: ((Boolean) -> Unit)?) {
        // Replaces any earlier listener, since only one is kept. Passing null stops the notices.
        onFavoriteChanged = listener
    }

    /**
     * Assigning favorite directly skips the listener; this method is the only path that notifies
     * it.
     */
    fun changeFavorite(isFavorite: Boolean) {
        favorite = isFavorite
        // Runs after the field is set, on the caller's thread, so the listener already sees the
        // new value in favorite.
        onFavoriteChanged?.invoke(isFavorite)
    }

    /**
     * The item type as analytics reports it; items without a type are delivery items when their
     * store is a manufacturer, else magic bags.
     */
    fun itemTypeForTrackingValue(): String =
        itemType ?: if (store.isManufacturer) "MANUFACTURER" else "MAGIC_BAG"
}

/*
 * Lists every state the favourite widget can show: loading, a list of items with the server's
 * current time, an unavailable state carrying a message, and fixed states for no favourites,
 * failure, a MyStoreUser account, no connection and no logged-in user. Each state is Parcelable,
 * so it can travel in a Bundle or Intent.
 */
package app.widget

import android.os.Parcelable
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetItem
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Widget state holder.
 * - Widget states are parcelable.
 */
sealed interface FavouriteWidgetInfo : Parcelable {

    @Serializable
    @Parcelize
    object Loading : FavouriteWidgetInfo

    /**
     * Both fields are nullable, but the repository builds this state only from a non-empty item
     * list.
     */
    @Parcelize
    data class Available(
        val currentTime: String?,
        val items: List<FavouriteWidgetItem>?
    ) : FavouriteWidgetInfo

    @Parcelize
    data class Unavailable(val message: String) : FavouriteWidgetInfo

    @Serializable
    @Parcelize
    object NoFavourites : FavouriteWidgetInfo

    @Serializable
    @Parcelize
    object Failure : FavouriteWidgetInfo

    @Serializable
    @Parcelize
    object MyStoreUser : FavouriteWidgetInfo

    @Serializable
    @Parcelize
    object NoInternet : FavouriteWidgetInfo

    @Serializable
    @Parcelize
    object NoUser : FavouriteWidgetInfo
}

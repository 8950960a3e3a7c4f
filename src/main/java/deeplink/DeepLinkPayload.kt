/*
 * Carries a parsed deep link between screens as a Parcelable. Parcelize writes every property,
 * except the FilterState, which goes through FilterStateParceler as a JSON string instead of its
 * own Parcelable form.
 */
package deeplink

import android.os.Parcel
import android.os.Parcelable
import filtermodel.FilterState
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import kotlinx.serialization.json.Json

/**
 * A deep link taken apart: [link] names the screen ("item", "stores", "me/impact-co2"...),
 * [orderId] is the id the link carries (item, store, order, bucket or voucher code; empty when
 * none), [option] a sub-choice of the screen ("map", "notifications"...), [options] a flag or code
 * from the query ("widget", "delivery", a login confirmation code), [filterState] the filters of a
 * stores filter link and [analyticsOptions] every query parameter, for the screens' analytics.
 * Travels to the splash screen as the "DeepLinkPayload" extra.
 */
@Parcelize
@TypeParceler<FilterState?, FilterStateParceler>
class DeepLinkPayload(
    val link: String?,
    val orderId: String = "",
    val option: String? = null,
    val options: String? = null,
    val filterState: FilterState? = null,
    val analyticsOptions: HashMap<String, String>? = null,
) : Parcelable

/** Writes the filters as their JSON form, the form AppConfig stores them in. */
object FilterStateParceler : Parceler<FilterState?> {
    /**
     * Decoding skips keys the class does not declare, and properties left at their defaults are
     * not written, so they come back as the class defaults.
     */
    private val json = Json { ignoreUnknownKeys = true }

    override fun create(parcel: Parcel): FilterState? =
        parcel.readString()?.let { json.decodeFromString(FilterState.serializer(), it) }

    override fun FilterState?.write(parcel: Parcel, flags: Int) {
        // A null filter is written as a null string, which create reads back as null.
        parcel.writeString(this?.let { json.encodeToString(FilterState.serializer(), it) })
    }
}

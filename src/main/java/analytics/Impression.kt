package analytics

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One item shown to the user, queued in the impressions table until a batch is posted as the data
 * of an IMPRESSIONS tracking event. Timestamps are ISO-8601, UTC and local. id is the local row
 * id (0 until inserted) and is not sent.
 */
@Entity(tableName = "impressions")
@Serializable
data class Impression(
    @SerialName("session_id")
    var sessionId: String? = null,
    @SerialName("time_stamp_utc")
    val timeStampUtc: String? = null,
    @SerialName("time_stamp_local")
    val timeStampLocal: String? = null,
    @SerialName("item_id")
    val itemId: String? = null,
    @SerialName("context_type")
    val contextType: ImpressionContextType? = null,
    @SerialName("item_stock")
    val itemStock: Int = 0,
    @SerialName("discover_bucket_id")
    val discoverBucketId: String? = null,
    @SerialName("item_position_horizontal")
    val itemPositionHorizontal: Int? = null,
    @SerialName("item_position_vertical")
    val itemPositionVertical: Int? = null,
    @SerialName("cover_picture_id")
    val coverPictureId: String? = null,
    @SerialName("logo_picture_id")
    val logoPictureId: String? = null,
    @SerialName("deeplink_id")
    val deeplinkId: String? = null,
    val platform: String? = null,
    val version: String? = null,
    @SerialName("store_name")
    val storeName: String? = null,
    @PrimaryKey(autoGenerate = true)
    @Transient
    var id: Int = 0,
)

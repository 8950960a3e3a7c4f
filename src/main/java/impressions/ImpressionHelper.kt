package impressions

import analytics.Impression
import analytics.ImpressionContextType
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.Item
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Turns the rows a list currently shows into impressions. [track] takes the items in adapter
 * order (null for rows that are not items) and hands one impression per visible item to the
 * callback; deciding whether an item was already counted is up to the callback.
 */
class ImpressionHelper {

    fun track(
        items: List<Item?>,
        layoutManager: LinearLayoutManager,
        contextType: ImpressionContextType,
        onImpression: (Impression) -> Unit,
    ) {
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        // Nothing is laid out yet.
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
            return
        }
        for (position in first..minOf(last, items.size - 1)) {
            val item = items[position] ?: continue
            onImpression(createImpression(item, contextType, verticalPosition = position))
        }
    }

    fun createImpression(
        item: Item,
        contextType: ImpressionContextType,
        verticalPosition: Int? = null,
        horizontalPosition: Int? = null,
        bucketId: String? = null,
        campaignId: String? = null,
    ): Impression {
        val now = OffsetDateTime.now()
        return Impression(
            timeStampUtc = now.withOffsetSameInstant(ZoneOffset.UTC).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
            timeStampLocal = now.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
            itemId = item.information.itemId,
            contextType = contextType,
            itemStock = item.itemsAvailable,
            discoverBucketId = bucketId,
            itemPositionHorizontal = horizontalPosition,
            itemPositionVertical = verticalPosition,
            coverPictureId = item.information.coverPicture.pictureId,
            logoPictureId = item.information.logoPicture.pictureId,
            deeplinkId = campaignId,
            platform = "ANDROID",
            storeName = item.store.storeName,
        )
    }
}

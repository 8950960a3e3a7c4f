/*
 * Builds analytics impressions from the visible rows of a RecyclerView. trackImpressions skips
 * rows whose key is already in impressions. track reports partly visible rows without that check.
 * Both build each impression through createImpression, which stamps it with the current time.
 */
package impressions

import analytics.Impression
import analytics.ImpressionContextType
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.tgtg.model.remote.item.response.Item
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Turns the item rows that are on screen into [Impression]s. Each item is reported once per
 * context and bucket for the lifetime of the helper (one helper per screen), so scrolling back and
 * forth does not repeat it.
 */
class ImpressionHelper {

    /**
     * Keys of the items already reported: the item id plus the bucket id, or plus "VERTICAL" for
     * items shown outside a bucket (the nearby row). Removing a key lets that item be reported
     * again.
     */
    val impressions = HashSet<String>()

    /**
     * Reports the items of [items] whose positions are fully visible in [layoutManager]. A null
     * entry is a row that is not an item. [positionOffset] is added to the vertical position.
     */
    fun trackImpressions(
        items: List<Item?>,
        layoutManager: LinearLayoutManager,
        contextType: ImpressionContextType,
        bucketId: String? = null,
        positionOffset: Int = 0,
        listener: (Impression) -> Unit
    ) {
        // Both positions are -1 when no row is fully visible, for example in an empty or not yet
        // laid out list, and then nothing is reported.
        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        val last = layoutManager.findLastCompletelyVisibleItemPosition()
        if (first < 0 || last < 0) {
            return
        }
        // The upper end is clamped to the size of items, because the layout manager may count rows
        // the list does not hold. With an empty list the range first..-1 is empty.
        for (position in first..minOf(last, items.size - 1)) {
            val item = items[position] ?: continue
            // The item id and the bucket are joined with no separator: item 42 in bucket B1 gives
            // 42B1, and outside a bucket it gives 42VERTICAL.
            val key = item.information.itemId + (bucketId ?: "VERTICAL")
            // add returns false for a key that is already present, so only the first sighting
            // reaches the listener. The vertical position is shifted by the offset, so row 3 with
            // offset 2 reports 5.
            if (impressions.add(key)) {
                listener(createImpression(item, contextType, bucketId, null, position + positionOffset))
            }
        }
    }

    /**
     * Hands one impression per item row laid out in [layoutManager] to [onImpression], in adapter
     * order; whether an item was already counted is up to the callback.
     */
    fun track(
        items: List<Item?>,
        layoutManager: LinearLayoutManager,
        contextType: ImpressionContextType,
        onImpression: (Impression) -> Unit,
    ) {
        // Here partly visible rows also count, and the impressions set is neither read nor
        // written.
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first < 0 || last < 0) {
            return
        }
        for (position in first..minOf(last, items.size - 1)) {
            val item = items[position] ?: continue
            onImpression(createImpression(item, contextType, verticalPosition = position))
        }
    }

    /** Clears what was reported, so the next pass reports every visible item again. */
    fun reset() {
        impressions.clear()
    }

    fun createImpression(
        item: Item,
        contextType: ImpressionContextType,
        bucketId: String? = null,
        horizontalPosition: Int? = null,
        verticalPosition: Int? = null,
        campaignId: String? = null
    ): Impression {
        // One Date feeds both timestamps, so both strings name the same instant, for example
        // 10:00:00.000Z and 12:00:00.000+02:00.
        val now = Date()
        return Impression(
            timeStampUtc = isoFormat(TimeZone.getTimeZone("UTC")).format(now),
            timeStampLocal = isoFormat(TimeZone.getDefault()).format(now),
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
            storeName = item.store.storeName
        )
    }

    /**
     * A new formatter is made for each call, so no SimpleDateFormat instance is shared. Locale.US
     * keeps the digits ASCII whatever the device locale.
     */
    private fun isoFormat(zone: TimeZone): SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).apply { timeZone = zone }
}

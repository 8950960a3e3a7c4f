package app.order

import analytics.Impression
import analytics.ImpressionContextType
import nh.v0_2
import app.tasks2.x_2
import um.q_2
import androidx.room.util.query as dbQuery
import java.util.concurrent.Callable

/**
 * Maps every row of the query result into an Impression, in cursor order. An empty result gives an
 * empty list.
 */
internal class OrderListQuery(private val `__db`: ImpressionDaoImpl, private val query: x_2) : Callable<List<Impression>> {
    override fun call(): List<Impression> {
        // The cursor is closed in the finally block below, so every exit path after this line
        // releases it.
        val _cursor = dbQuery(__db.database, query, false)
        try {
            // Column positions are looked up once by name, before the loop, so the row reads do
            // not depend on the column order in the query.
            val _cursorIndexOfSessionId = v0_2.r(_cursor, "sessionId")
            val _cursorIndexOfTimeStampUtc = v0_2.r(_cursor, "timeStampUtc")
            val _cursorIndexOfTimeStampLocal = v0_2.r(_cursor, "timeStampLocal")
            val _cursorIndexOfItemId = v0_2.r(_cursor, "itemId")
            val _cursorIndexOfContextType = v0_2.r(_cursor, "contextType")
            val _cursorIndexOfItemStock = v0_2.r(_cursor, "itemStock")
            val _cursorIndexOfDiscoverBucketId = v0_2.r(_cursor, "discoverBucketId")
            val _cursorIndexOfItemPositionHorizontal = v0_2.r(_cursor, "itemPositionHorizontal")
            val _cursorIndexOfItemPositionVertical = v0_2.r(_cursor, "itemPositionVertical")
            val _cursorIndexOfCoverPictureId = v0_2.r(_cursor, "coverPictureId")
            val _cursorIndexOfLogoPictureId = v0_2.r(_cursor, "logoPictureId")
            val _cursorIndexOfDeeplinkId = v0_2.r(_cursor, "deeplinkId")
            val _cursorIndexOfPlatform = v0_2.r(_cursor, "platform")
            val _cursorIndexOfVersion = v0_2.r(_cursor, "version")
            val _cursorIndexOfStoreName = v0_2.r(_cursor, "storeName")
            val _cursorIndexOfId = v0_2.r(_cursor, "id")
            // Sized to the row count so the list does not need to grow while rows are added.
            val _result = ArrayList<Impression>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: Impression
                // SQL NULL in a text column stays null here rather than becoming an empty string.
                val _tmpSessionId: String? = if (_cursor.isNull(_cursorIndexOfSessionId)) null else _cursor.getString(_cursorIndexOfSessionId)
                val _tmpTimeStampUtc: String? = if (_cursor.isNull(_cursorIndexOfTimeStampUtc)) null else _cursor.getString(_cursorIndexOfTimeStampUtc)
                val _tmpTimeStampLocal: String? = if (_cursor.isNull(_cursorIndexOfTimeStampLocal)) null else _cursor.getString(_cursorIndexOfTimeStampLocal)
                val _tmpItemId: String? = if (_cursor.isNull(_cursorIndexOfItemId)) null else _cursor.getString(_cursorIndexOfItemId)
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfContextType)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfContextType)
                }
                val _tmpContextType: ImpressionContextType
                // Falls back to DISCOVER when no type name matches (case-insensitive)
                var matchedType = ImpressionContextType.DISCOVER
                for (type in ImpressionContextType.values()) {
                    if (q_2.i(type.name, _tmp!!, true)) {
                        matchedType = type
                        break
                    }
                }
                _tmpContextType = matchedType
                val _tmpItemStock: Int
                // Unlike the neighbouring columns, itemStock is read with no null check and goes
                // into a non-nullable Int.
                _tmpItemStock = _cursor.getInt(_cursorIndexOfItemStock)
                val _tmpDiscoverBucketId: String? = if (_cursor.isNull(_cursorIndexOfDiscoverBucketId)) null else _cursor.getString(_cursorIndexOfDiscoverBucketId)
                // The position columns keep NULL as null instead of collapsing it to an Int value.
                val _tmpItemPositionHorizontal: Int?
                if (_cursor.isNull(_cursorIndexOfItemPositionHorizontal)) {
                    _tmpItemPositionHorizontal = null
                } else {
                    _tmpItemPositionHorizontal = _cursor.getInt(_cursorIndexOfItemPositionHorizontal)
                }
                val _tmpItemPositionVertical: Int?
                if (_cursor.isNull(_cursorIndexOfItemPositionVertical)) {
                    _tmpItemPositionVertical = null
                } else {
                    _tmpItemPositionVertical = _cursor.getInt(_cursorIndexOfItemPositionVertical)
                }
                val _tmpCoverPictureId: String? = if (_cursor.isNull(_cursorIndexOfCoverPictureId)) null else _cursor.getString(_cursorIndexOfCoverPictureId)
                val _tmpLogoPictureId: String? = if (_cursor.isNull(_cursorIndexOfLogoPictureId)) null else _cursor.getString(_cursorIndexOfLogoPictureId)
                val _tmpDeeplinkId: String? = if (_cursor.isNull(_cursorIndexOfDeeplinkId)) null else _cursor.getString(_cursorIndexOfDeeplinkId)
                val _tmpPlatform: String? = if (_cursor.isNull(_cursorIndexOfPlatform)) null else _cursor.getString(_cursorIndexOfPlatform)
                val _tmpVersion: String? = if (_cursor.isNull(_cursorIndexOfVersion)) null else _cursor.getString(_cursorIndexOfVersion)
                val _tmpStoreName: String? = if (_cursor.isNull(_cursorIndexOfStoreName)) null else _cursor.getString(_cursorIndexOfStoreName)
                _item = Impression(_tmpSessionId, _tmpTimeStampUtc, _tmpTimeStampLocal, _tmpItemId, _tmpContextType, _tmpItemStock,
                        _tmpDiscoverBucketId, _tmpItemPositionHorizontal, _tmpItemPositionVertical, _tmpCoverPictureId, _tmpLogoPictureId,
                        _tmpDeeplinkId, _tmpPlatform, _tmpVersion, _tmpStoreName)
                // The id is not a constructor argument, so it is assigned after construction,
                // before the item is added.
                _item.id = _cursor.getLong(_cursorIndexOfId)
                _result.add(_item)
            }
            return _result
        } finally {
            // Runs even when a row read throws: the cursor is closed first, then query.g() is
            // called.
            _cursor.close()
            query.g()
        }
    }
}

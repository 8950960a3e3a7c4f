/*
 * Runs a prepared Room query against the database held by an ImpressionDaoImpl and turns each
 * cursor row into an Impression. Column indexes are looked up once by name. Each row is then read
 * with null checks, its context type is matched to an enum constant, and its row id is set after
 * construction. The cursor is closed and the query released in a finally block, so the query
 * object must not be used again after call() returns.
 */
package app.order

import analytics.Impression
import analytics.ImpressionContextType
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query as dbQuery
import java.util.concurrent.Callable

internal class OrderListQuery(private val `__db`: ImpressionDaoImpl, private val query: RoomSQLiteQuery) : Callable<List<Impression>> {
    override fun call(): List<Impression> {
        val _cursor = dbQuery(__db.__db, query, false)
        try {
            // Each lookup throws IllegalArgumentException if the result has no such column, so the
            // query must select all sixteen columns, including id.
            val _cursorIndexOfSessionId = getColumnIndexOrThrow(_cursor, "sessionId")
            val _cursorIndexOfTimeStampUtc = getColumnIndexOrThrow(_cursor, "timeStampUtc")
            val _cursorIndexOfTimeStampLocal = getColumnIndexOrThrow(_cursor, "timeStampLocal")
            val _cursorIndexOfItemId = getColumnIndexOrThrow(_cursor, "itemId")
            val _cursorIndexOfContextType = getColumnIndexOrThrow(_cursor, "contextType")
            val _cursorIndexOfItemStock = getColumnIndexOrThrow(_cursor, "itemStock")
            val _cursorIndexOfDiscoverBucketId = getColumnIndexOrThrow(_cursor, "discoverBucketId")
            val _cursorIndexOfItemPositionHorizontal = getColumnIndexOrThrow(_cursor, "itemPositionHorizontal")
            val _cursorIndexOfItemPositionVertical = getColumnIndexOrThrow(_cursor, "itemPositionVertical")
            val _cursorIndexOfCoverPictureId = getColumnIndexOrThrow(_cursor, "coverPictureId")
            val _cursorIndexOfLogoPictureId = getColumnIndexOrThrow(_cursor, "logoPictureId")
            val _cursorIndexOfDeeplinkId = getColumnIndexOrThrow(_cursor, "deeplinkId")
            val _cursorIndexOfPlatform = getColumnIndexOrThrow(_cursor, "platform")
            val _cursorIndexOfVersion = getColumnIndexOrThrow(_cursor, "version")
            val _cursorIndexOfStoreName = getColumnIndexOrThrow(_cursor, "storeName")
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
            // The list is sized to the row count, so a query with no rows returns an empty list,
            // not null.
            val _result = ArrayList<Impression>(_cursor.count)
            // The cursor starts before the first row, so this loop visits each row once and stops
            // when moveToNext returns false.
            while (_cursor.moveToNext()) {
                val _item: Impression
                // A SQL NULL becomes a Kotlin null, which is why every string field of Impression
                // is nullable here.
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
                // Example: a stored "discover" or "DISCOVER" both match DISCOVER. A NULL column
                // never matches any name, because equals with a null argument returns false, so it
                // also ends up as DISCOVER.
                for (type in ImpressionContextType.values()) {
                    if (type.name.equals(_tmp, true)) {
                        matchedType = type
                        break
                    }
                }
                _tmpContextType = matchedType
                val _tmpItemStock: Int
                // itemStock is read as a plain Int with no isNull check, unlike the two position
                // columns below.
                _tmpItemStock = _cursor.getInt(_cursorIndexOfItemStock)
                val _tmpDiscoverBucketId: String? = if (_cursor.isNull(_cursorIndexOfDiscoverBucketId)) null else _cursor.getString(_cursorIndexOfDiscoverBucketId)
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
                // The arguments must stay in the order of Impression's constructor parameters, and
                // the row id is not one of them.
                _item = Impression(_tmpSessionId, _tmpTimeStampUtc, _tmpTimeStampLocal, _tmpItemId, _tmpContextType, _tmpItemStock,
                        _tmpDiscoverBucketId, _tmpItemPositionHorizontal, _tmpItemPositionVertical, _tmpCoverPictureId, _tmpLogoPictureId,
                        _tmpDeeplinkId, _tmpPlatform, _tmpVersion, _tmpStoreName)
                // id is a mutable property set after the object is built, taken from the same row.
                _item.id = _cursor.getInt(_cursorIndexOfId)
                _result.add(_item)
            }
            return _result
        } finally {
            // Runs even when a row read throws: the cursor is closed first, then query.release() is
            // called.
            _cursor.close()
            query.release()
        }
    }
}

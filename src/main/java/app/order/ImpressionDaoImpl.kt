/*
 * Implements ImpressionDao by hand against a RoomDatabase. Each write method runs on Room's
 * coroutine executor through CoroutinesRoom.execute and wraps its work in begin,
 * setTransactionSuccessful and end, so an exception rolls the whole call back. The two adapters
 * and the shared delete-all statement are built once per instance and bound to the same database.
 * Reads map cursor columns by fixed position into Impression objects, and writes bind in the same
 * column order. getBatch reuses the interface's default body inside withTransaction, so its read
 * and delete commit or fail together.
 */
package app.order

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query as dbQuery
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import analytics.Impression
import analytics.ImpressionContextType
import java.util.concurrent.Callable

class ImpressionDaoImpl(
    val __db: RoomDatabase,
) : ImpressionDao {

    val __insertAdapter = object : EntityInsertionAdapter<Impression>(__db) {
        // The sixteen placeholders line up with the bind indexes in bind() below. nullif(?, 0)
        // turns a bound id of 0 into NULL, and OR REPLACE overwrites any row whose key collides.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `impressions` (`sessionId`,`timeStampUtc`,`timeStampLocal`,`itemId`,`contextType`,`itemStock`,`discoverBucketId`,`itemPositionHorizontal`,`itemPositionVertical`,`coverPictureId`,`logoPictureId`,`deeplinkId`,`platform`,`version`,`storeName`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"

        // Nullable fields go through the bindOptional helpers so a null becomes SQL NULL;
        // itemStock and id are non-null ints and are bound directly as longs.
        override fun bind(statement: SupportSQLiteStatement, entity: Impression) {
            statement.bindOptionalText(1, entity.sessionId)
            statement.bindOptionalText(2, entity.timeStampUtc)
            statement.bindOptionalText(3, entity.timeStampLocal)
            statement.bindOptionalText(4, entity.itemId)
            // getImpressions reads this column back with ImpressionContextType.valueOf, so the
            // value only round-trips while toString returns the constant's name.
            statement.bindOptionalText(5, entity.contextType?.toString())
            statement.bindLong(6, entity.itemStock.toLong())
            statement.bindOptionalText(7, entity.discoverBucketId)
            statement.bindOptionalLong(8, entity.itemPositionHorizontal?.let{ it.toLong() })
            statement.bindOptionalLong(9, entity.itemPositionVertical?.let{ it.toLong() })
            statement.bindOptionalText(10, entity.coverPictureId)
            statement.bindOptionalText(11, entity.logoPictureId)
            statement.bindOptionalText(12, entity.deeplinkId)
            statement.bindOptionalText(13, entity.platform)
            statement.bindOptionalText(14, entity.version)
            statement.bindOptionalText(15, entity.storeName)
            // With nullif in the insert, an entity with id 0 is written with a NULL key rather
            // than 0.
            statement.bindLong(16, entity.id.toLong())
        }
    }

    val __deleteAdapter = DeleteImpressionAdapter(__db)

    val __deleteAllStatement = DeleteAllImpressionsStatement(__db)

    /**
     * The shared statement is compiled once and reused. release runs in finally after
     * endTransaction, so it goes back to the pool even when the delete throws.
     */
    override suspend fun deleteAll(): Unit = CoroutinesRoom.execute(__db, true, Callable {
        val _stmt = __deleteAllStatement.acquire()
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            __deleteAllStatement.release(_stmt)
        }
    })

    /**
     * The whole list goes in under one transaction: if one row fails, none of the list is kept.
     */
    override suspend fun insertAll(impressions: List<Impression>): Unit = CoroutinesRoom.execute(__db, true, Callable {
        __db.beginTransaction()
        try {
            __insertAdapter.insert(impressions)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    })

    /**
     * withTransaction opens a transaction for this coroutine, and the getImpressions and
     * deleteBatch calls inside super.getBatch join it rather than committing separately.
     */
    override suspend fun getBatch(limit: Int): List<Impression> = __db.withTransaction {
        super.getBatch(limit)
    }

    override suspend fun deleteBatch(impressions: List<Impression>): Unit = CoroutinesRoom.execute(__db, true, Callable {
        __db.beginTransaction()
        try {
            // Runs the id-based delete once per impression; an impression whose id is no longer in
            // the table just deletes nothing.
            __deleteAdapter.handleMultiple(impressions)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    })

    override suspend fun insert(impression: Impression): Unit = CoroutinesRoom.execute(__db, true, Callable {
        __db.beginTransaction()
        try {
            __insertAdapter.insert(impression)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    })

    override suspend fun getImpressions(limit: Int): List<Impression> {
        // The pooled query is released in the finally below. For example, a limit of 100 with 30
        // stored rows returns 30, and a negative limit makes SQLite return every row.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM impressions LIMIT ?", 1)
        _statement.bindLong(1, limit.toLong())
        val _cancellationSignal = CancellationSignal()
        // false marks this as a read outside a transaction; the cancellation signal lets Room
        // abort the query if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable {
            val cursor = dbQuery(__db, _statement, false, null)
            try {
                // These positions assume SELECT * returns columns in the same order as the insert
                // list. Reordering the table's columns would silently read wrong fields.
                val __idx_sessionId = 0
                val __idx_timeStampUtc = 1
                val __idx_timeStampLocal = 2
                val __idx_itemId = 3
                val __idx_contextType = 4
                val __idx_itemStock = 5
                val __idx_discoverBucketId = 6
                val __idx_itemPositionHorizontal = 7
                val __idx_itemPositionVertical = 8
                val __idx_coverPictureId = 9
                val __idx_logoPictureId = 10
                val __idx_deeplinkId = 11
                val __idx_platform = 12
                val __idx_version = 13
                val __idx_storeName = 14
                val __idx_id = 15

                // An empty table yields an empty list. Int fields are read as longs and narrowed
                // with toInt.
                buildList {
                    while (cursor.moveToNext()) {
                        add(
                            Impression(
                                sessionId = cursor.getOptionalText(__idx_sessionId),
                                timeStampUtc = cursor.getOptionalText(__idx_timeStampUtc),
                                timeStampLocal = cursor.getOptionalText(__idx_timeStampLocal),
                                itemId = cursor.getOptionalText(__idx_itemId),
                                contextType = cursor.getOptionalText(__idx_contextType)?.let{ ImpressionContextType.valueOf(it) },
                                itemStock = cursor.getLong(__idx_itemStock).toInt(),
                                discoverBucketId = cursor.getOptionalText(__idx_discoverBucketId),
                                itemPositionHorizontal = cursor.getOptionalLong(__idx_itemPositionHorizontal)?.let{ it.toInt() },
                                itemPositionVertical = cursor.getOptionalLong(__idx_itemPositionVertical)?.let{ it.toInt() },
                                coverPictureId = cursor.getOptionalText(__idx_coverPictureId),
                                logoPictureId = cursor.getOptionalText(__idx_logoPictureId),
                                deeplinkId = cursor.getOptionalText(__idx_deeplinkId),
                                platform = cursor.getOptionalText(__idx_platform),
                                version = cursor.getOptionalText(__idx_version),
                                storeName = cursor.getOptionalText(__idx_storeName),
                                id = cursor.getLong(__idx_id).toInt(),
                            ),
                        )
                    }
                }
            } finally {
                // The cursor is closed before the statement is released, whether the mapping
                // succeeds or throws.
                cursor.close()
                _statement.release()
            }
        })
    }

    /**
     * Deletes match on id alone, so two impressions with the same id delete the same row.
     */
    class DeleteImpressionAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<Impression>(database) {
        override fun createQuery(): String = "DELETE FROM `impressions` WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: Impression) {
            statement.bindLong(1, entity.id.toLong())
        }
    }

    /**
     * A SharedSQLiteStatement compiles the statement once and hands it out through acquire and
     * release, as deleteAll does.
     */
    class DeleteAllImpressionsStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM impressions"
    }
}

/**
 * Binds SQL NULL for a null string; the insert adapter uses this for every nullable text column.
 */
private fun SupportSQLiteStatement.bindOptionalText(index: Int, value: String?) {
    if (value == null) bindNull(index) else bindString(index, value)
}

private fun SupportSQLiteStatement.bindOptionalLong(index: Int, value: Long?) {
    if (value == null) bindNull(index) else bindLong(index, value)
}

/**
 * Checks isNull first so that a NULL column comes back as Kotlin null.
 */
private fun Cursor.getOptionalText(index: Int): String? = if (isNull(index)) null else getString(index)

private fun Cursor.getOptionalLong(index: Int): Long? = if (isNull(index)) null else getLong(index)

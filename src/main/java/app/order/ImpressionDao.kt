/*
 * Room DAO for the impressions table. Both insert methods replace a row that conflicts with an
 * existing one. getBatch drains the table in chunks: it reads up to a limit, deletes those same
 * rows, and returns them, all in one transaction.
 */
package app.order

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import analytics.Impression

@Dao
interface ImpressionDao {
    @Query("DELETE FROM impressions")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(impression: Impression)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(impressions: List<Impression>)

    @Delete
    suspend fun deleteBatch(impressions: List<Impression>)

    @Query("SELECT * FROM impressions LIMIT :limit")
    suspend fun getImpressions(limit: Int): List<Impression>

    // Reads up to [limit] impressions and removes the ones read from the table
    @Transaction
    suspend fun getBatch(limit: Int): List<Impression> {
        val batch = getImpressions(limit)
        // @Delete matches rows by primary key, so only the rows just read are removed, even if
        // others were inserted meanwhile.
        deleteBatch(batch)
        return batch
    }

}

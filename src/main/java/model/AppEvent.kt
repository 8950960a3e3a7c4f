package model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the biodata table: a secret stored under an id (the key alias it belongs to).
 * Written with INSERT OR REPLACE, so a second row with the same id replaces the first.
 */
@Entity(tableName = "biodata")
class AppEvent(
    @PrimaryKey
    @ColumnInfo(name = "id")
    @JvmField
    val id: String,
    @ColumnInfo(name = "secret")
    @JvmField
    val secret: String?,
)

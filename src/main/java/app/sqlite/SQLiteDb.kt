/*
 * Abstracts a SQLite connection: transactions, cursor queries that can be cancelled, compiled
 * statements, raw SQL, write-ahead checkpoints, and closing through Closeable.
 */
package app.sqlite

import android.database.Cursor
import android.database.SQLException
import android.os.CancellationSignal
import java.io.Closeable

interface SQLiteDb : Closeable {
  fun beginTransaction()
  fun endTransaction()
  fun setTransactionSuccessful()

  fun query(query: SQLiteQuery): Cursor

  val isWriteAheadEnabled: Boolean

  fun checkpoint()
  fun compileStatement(sql: String): SQLiteStatement
  val isOpen: Boolean

  @Throws(SQLException::class)
  fun execSQL(sql: String)

  fun inTransaction(): Boolean

  fun queryWithSignal(query: SQLiteQuery, cancellationSignal: CancellationSignal): Cursor
}

/*
 * Wraps fixed SQL text as a query that has no arguments of its own. getSql returns the text
 * unchanged and bindTo binds nothing. SQLiteQueryBinder.bindArgs is a separate helper that maps an
 * array of Kotlin values onto a program's 1-based parameters, choosing the bind call by runtime
 * type.
 */
package app.sqlite

import android.annotation.SuppressLint

class SimpleSQLiteQuery(query: String) : SQLiteQuery {
  @JvmField
  val query: String

  override fun getSql(): String {
    return query
  }

  /**
   * Nothing is bound, since the query holds only its SQL text.
   */
  override fun bindTo(s: SQLiteProgram?) {
  }

  object SQLiteQueryBinder {
    @SuppressLint("SyntheticAccessor")
    @JvmStatic
    fun bindArgs(s: SQLiteProgram, args: Array<Any?>?) {
      if (args == null) {
        return
      }
      // Bind indices are 1-based
      for ((i, arg) in args.withIndex()) {
        when (arg) {
          null -> {
            s.bindNull(i + 1)
          }
          is ByteArray -> {
            s.bindBlob(arg, i + 1)
          }
          is Float -> {
            // Floats are widened to Double, the only floating-point bind.
            s.bindDouble(i + 1, arg.toDouble())
          }
          is Double -> {
            s.bindDouble(i + 1, arg)
          }
          is Long -> {
            s.bindLong(i + 1, arg)
          }
          is Int -> {
            // Int, Short and Byte are all widened to Long.
            s.bindLong(i + 1, arg.toLong())
          }
          is Short -> {
            s.bindLong(i + 1, arg.toLong())
          }
          is Byte -> {
            s.bindLong(i + 1, arg.toLong())
          }
          is String -> {
            s.bindString(i + 1, arg)
          }
          is Boolean -> {
            // true binds 1 and false binds 0.
            s.bindLong(i + 1, if (arg) 1L else 0L)
          }
          else -> throw IllegalArgumentException(
            "Cannot bind " + arg + " at index " + (i + 1)
              + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
          )
        }
      }
    }
  }

  init {
    this.query = query
  }
}

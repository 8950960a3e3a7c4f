/*
 * Binds values to a compiled program's parameters by index; bindBlob takes the value first.
 */
package app.sqlite

import java.io.Closeable

interface SQLiteProgram : Closeable {
    fun bindBlob(value: ByteArray, index: Int)

    fun bindDouble(index: Int, value: Double)
    fun bindLong(i: Int, value: Long)
    fun bindNull(i: Int)
    fun bindString(i: Int, value: String)
}

/*
 * Supplies SQL text and binds its arguments onto a program.
 */
package app.sqlite

interface SQLiteQuery {
    fun getSql(): String

    fun bindTo(program: SQLiteProgram?)
}

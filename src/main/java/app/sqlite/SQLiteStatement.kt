/*
 * Compiled statement run as an insert, returning a Long, or as an update or delete, returning an
 * Int.
 */
package app.sqlite

interface SQLiteStatement : SQLiteProgram {
  fun executeInsert(): Long
  fun executeUpdateDelete(): Int
}

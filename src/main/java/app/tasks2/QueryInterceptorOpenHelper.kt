/*
 * Abstract SQLiteStatement subtype that declares no members of its own.
 */
package app.tasks2

import app.sqlite.SQLiteStatement

abstract class QueryInterceptorOpenHelper : SQLiteStatement

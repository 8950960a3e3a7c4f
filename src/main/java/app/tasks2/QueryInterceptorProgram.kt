/*
 * Abstract SQLiteProgram subtype adding no members; kind 0 casts its argument to it.
 */
package app.tasks2

import app.sqlite.SQLiteProgram

abstract class QueryInterceptorProgram : SQLiteProgram

/*
 * Abstract SQLiteDb subtype adding no members; dispatch runnables cast receivers to it.
 */
package app.tasks2

import app.sqlite.SQLiteDb

abstract class QueryInterceptorDatabase : SQLiteDb

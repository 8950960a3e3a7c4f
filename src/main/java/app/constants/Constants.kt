/*
 * Holds one shared integer constant whose default is zero.
 */
package app.constants

object Constants {
    const val DEFAULT_VALUE = 0
}

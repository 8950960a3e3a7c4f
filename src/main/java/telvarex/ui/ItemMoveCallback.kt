/*
 * Receives requests to move the list row at a given position up or down.
 */
package telvarex.ui

interface ItemMoveCallback {

    fun onMoveUp(position: Int)

    fun onMoveDown(position: Int)
}

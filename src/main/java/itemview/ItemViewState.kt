/*
 * Lets click handlers tell the screen an action was taken.
 */
package itemview

interface ItemViewState {
    fun onAction()
}

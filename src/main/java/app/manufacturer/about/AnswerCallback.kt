/*
 * Told when the answer card at a position becomes selected or deselected.
 */
package app.manufacturer.about

interface AnswerCallback {

    fun onAnswerSelected(position: Int, selected: Boolean)
}

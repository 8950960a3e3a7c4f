/*
 * Single hook that BasePaginationListener calls when scrolling becomes idle.
 */
package paging

/**
 * Told when the list has settled after a scroll, so the rows now on screen can be reported.
 */
interface ImpressionCallback {
    fun onImpressionsReady()
}

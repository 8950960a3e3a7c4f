/*
 * A no-op callback posted when no usable location exists.
 */
package mapsearch

object FetchItemsCountSuccessLambda : () -> Unit {
    override fun invoke() {
    }
}

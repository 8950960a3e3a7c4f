/*
 * A no-op callback posted when the location lookup throws.
 */
package mapsearch

object FetchItemsCountErrorLambda : () -> Unit {
    override fun invoke() {
    }
}

package mapsearch

/**
 * A no-op callback posted when no usable location exists.
 */
object FetchListItemsSuccessLambda : () -> Unit {
    override fun invoke() {
    }
}

package mapsearch

/**
 * A no-op callback posted when a flagged error has neither condition.
 */
object FetchListItemsErrorLambda : () -> Unit {
    override fun invoke() {
    }
}

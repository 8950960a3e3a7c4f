package app.discover2

internal class RefreshLambda(private val f: DiscoverFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // Any emission reloads the discover items; the Unit payload carries nothing.
        f.loadDiscoverItems()
    }
}

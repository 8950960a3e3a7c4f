package app.discover.item

/**
 * Shows the bucket title in the title view.
 */
class FavoritesTitleObserver(private val fragment: FavoritesFragment) :
    (String?) -> Unit {
    override fun invoke(title: String?) {
        // A null title clears the text view.
        fragment.binding!!.listHeader.text = title
    }
}

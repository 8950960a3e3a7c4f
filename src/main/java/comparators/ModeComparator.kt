/*
 * Sorts three kinds of items with one comparator picked by mode, so callers must pass only
 * elements of the type that mode casts to.
 */
package comparators

import com.braze.models.cards.Card
import com.braze.ui.contentcards.handlers.DefaultContentCardsUpdateHandler
import ordering.OrderedEntry
import storage.FileNameFormat
import java.io.File

class ModeComparator(val mode: Int) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any) = when (mode) {
        // Swapped arguments make this descending: pinned before unpinned, then larger updated
        // first, e.g. updated 200 sorts before 100.
        ENTRY -> compareValuesBy(o2 as Card, o1 as Card, { it.isPinned }, { it.updated }) // as the served DefaultContentCardsUpdateHandler orders: pinned, then newest
        JOBS -> (o1 as OrderedEntry).compareWith(o2 as OrderedEntry)
        else -> (o1 as File).name.substring(0, FileNameFormat.prefixLength).compareTo((o2 as File).name.substring(0, FileNameFormat.prefixLength))
    }

    companion object {
        const val ENTRY = 0
        const val JOBS = 1
    }
}

/*
 * Maps a list index to its topic's content type through the key mapper, which always yields null.
 */
package app.helpdesk.ui

import app.helpcenter.HelpCenterExtras

class IndexedItemMapper(val topics: List<HelpCenterExtras>, keyMapper: NullKeyProvider) : Function1<Int, Any?> {
    val keyMapper: Function1<Any?, Any?> = keyMapper

    override fun invoke(it: Int): Any? {
        return keyMapper.invoke(topics[it])
    }
}

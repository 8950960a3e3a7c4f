package app.helpdesk.ui

// Content type provider for the topic list: no item has a content type
object NullKeyProvider : Function1<Any?, Any?> {
    /**
     * Always returns null, whatever the item is.
     */
    override fun invoke(it: Any?): Any? = null
}

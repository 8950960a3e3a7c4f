/*
 * Two small text helpers: one appends a throwable to a message builder and returns the text, the
 * other names an NPS view state for analytics and for toString.
 */
package androidx.activity

/**
 * App helpers that the code reaches under this merged name.
 */
object h_2 {

    /** Appends [throwable] to [prefix] and returns the text, e.g. "Exception Ignored: " + throwable. */
    @JvmStatic
    fun e(throwable: Throwable?, prefix: StringBuilder): String = prefix.append(throwable).toString()

    /**
     * The name of an NPS item view state (app.nps.rating STATE_RATING = 1, STATE_FEEDBACK = 2,
     * STATE_THANKS = 3), as sent in analytics.
     */
    @JvmStatic
    fun a(viewState: Int): String = when (viewState) {
        // Any other value, including 0, gives the four-letter text "null", not a Kotlin null.
        1 -> "RATING"
        2 -> "FEEDBACK"
        3 -> "THANKS"
        else -> "null"
    }

    /** The name of an NPS item view state, as NpsItem.toString shows it; see [a]. */
    @JvmStatic
    fun g(viewState: Int): String = a(viewState)
}

package app.main.handlers

/**
 * No-operation action for when callbacks aren't needed.
 */
object NoOpAction : () -> Unit {
    /**
     * Shared singleton so callers needing no callback avoid allocating one.
     */
    override fun invoke() {
        // No operation
    }
}

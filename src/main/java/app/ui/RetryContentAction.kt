/*
 * Reshows the owner's content reasons when invoked as a retry.
 */
package app.ui

class RetryContentAction (private val owner: RatingBottomSheet) : () -> Unit {
    override fun invoke() {
        owner.showReasons("content", owner.contentReasons)
    }
}

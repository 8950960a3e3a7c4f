/*
 * Sealed hierarchy in which the singleton states carry no action. The classes pass an optional
 * action lambda to the base constructor, where action exposes it.
 */
package state

/**
 * What a screen shows instead of (or while loading) its content. States that offer a button carry
 * the [action] it runs (retry, reload, change filters...). The error kinds that are shown both
 * with and without an action are classes whose companion is the plain state, so `ViewState.GenericError`
 * and `ViewState.GenericError(action)` are both a [GenericError].
 */
sealed class ViewState(open val action: (() -> Unit)? = null) {

    object Idle : ViewState()
    object Initial : ViewState()
    object Empty : ViewState()
    object ViewStateEmpty : ViewState()
    object Flagged : ViewState()
    object FlaggedError : ViewState()
    object NoInternet : ViewState()
    object NoInternetError : ViewState()
    object NoLocation : ViewState()
    object NoLocationSelected : ViewState()
    object NoSelectedLocation : ViewState()
    object NoLocationResults : ViewState()
    object LocationRequired : ViewState()

    /**
     * Open so that its companion can extend it. The companion is one shared instance with a null
     * action. Instances built with an action are separate objects compared by identity. So ==
     * ViewState.GenericError matches only the companion, while is GenericError matches both.
     */
    open class GenericError(action: (() -> Unit)? = null) : ViewState(action) {
        companion object : GenericError()
    }

    /**
     * Follows the same pattern, so ViewState.ViewStateLoading alone is the companion without an
     * action.
     */
    open class ViewStateLoading(action: (() -> Unit)? = null) : ViewState(action) {
        companion object : ViewStateLoading()
    }

    /**
     * These have no companion, so each use must construct an instance, and equality is by
     * identity.
     */
    class Loading(action: (() -> Unit)? = null) : ViewState(action)
    class Error(action: (() -> Unit)? = null) : ViewState(action)
    class ViewStateError(action: (() -> Unit)? = null) : ViewState(action)
    class Retry(action: (() -> Unit)? = null) : ViewState(action)
    class RetryableError(action: (() -> Unit)? = null) : ViewState(action)
    class NoFilterResults(action: (() -> Unit)? = null) : ViewState(action)
    class WithAction(action: (() -> Unit)? = null) : ViewState(action)
    class WithSecondaryAction(action: (() -> Unit)? = null) : ViewState(action)
}

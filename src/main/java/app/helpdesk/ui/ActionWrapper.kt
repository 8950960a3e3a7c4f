package app.helpdesk.ui

// Click action remembered by an action button; forwards to the wrapped action
class ActionWrapper(val action: () -> Unit) : () -> Unit {
    /**
     * Calls the wrapped action each time with no extra logic, so the click behaviour is whatever
     * was captured when the wrapper was made.
     */
    override fun invoke() = action()
}

package app.editdata.state

/**
 * Outcome of an email change request: [isSuccess], and the [action] the request was sent for
 * (the request type the screen passed along; 0 means none).
 */
class EmailChangeEvent(val isSuccess: Boolean, val action: Int)

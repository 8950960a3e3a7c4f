/*
 * Since DEFAULT is the only constant, every feedback button reports the same context.
 */
package com.app.tgtg.model.remote.feedback

/**
 * Where a feedback button is shown; DEFAULT when the screen sets nothing more specific.
 */
enum class FeedbackContext {
    DEFAULT
}

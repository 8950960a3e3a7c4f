/*
 * The name is what gets sent, so renaming a constant changes the rating value the server receives.
 */
package com.app.tgtg.model.remote.feedback

/**
 * The answer a user gives in a feedback prompt: one of the three faces (SAD, NEUTRAL, HAPPY) or
 * a yes/no answer; NONE while nothing is chosen. The name is what is sent as the rating.
 */
enum class FeedbackRating {
    NONE,
    SAD,
    NEUTRAL,
    HAPPY,
    YES,
    NO
}

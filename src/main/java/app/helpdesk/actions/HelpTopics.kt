/*
 * The constants carry no data; the code that reads a topic picks what each one does.
 */
package app.helpdesk.actions

/**
 * The action offered under an answer of the help center: a contact form about the order's
 * problem, or another screen or page.
 */
enum class HelpTopics {
    ALLERGIES,
    PROBLEM,
    DIETARY,
    STORE_CLOSED,
    NO_SHOW,
    DELIVERY,
    SUPPORT,
    REPORT,
    SUGGESTION,
    FEEDBACK,
    CAREER,
    EDUCATION,
}

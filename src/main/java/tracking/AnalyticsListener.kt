package tracking

import app.analytics.AnalyticsEvent

/**
 * Receives each analytics event; an [app.analytics.EventQueue] keeps its handler in this form.
 */
typealias AnalyticsListener = (AnalyticsEvent) -> Unit

/*
 * Value type for one tracked event with its event and user properties.
 */
package app.analytics

data class AnalyticsEvent(
  val eventType: String,
  val eventProperties: Map<String, Any?>,
  val userProperties: Map<String, Any?>
)

/*
 * Holds one identity store and one event queue per instance, plus a lock object and an
 * insertion-ordered cache shared by all instances.
 */
package app.analytics

class AnalyticsContainer {

  val identityStore = IdentityStore()

  val eventQueue = EventQueue()

  companion object {

    @JvmField
    val lock = Any()

    @JvmField
    val cache = LinkedHashMap<String, Any>()
  }
}

/*
 * Keeps the current identity behind a fair read/write lock and notifies registered listeners when
 * a new identity differs from the old one.
 */
package app.analytics

import java.util.LinkedHashSet
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

class IdentityStore {

  private val rwLock = ReentrantReadWriteLock(true)
  private var identity = Identity()

  private val listenersLock = Any()
  private val listeners = LinkedHashSet<(Identity) -> Unit>()

  fun setIdentity(newIdentity: Identity) {

    // Equality is the data class's field-by-field comparison.
    val oldIdentity = rwLock.read { identity }

    rwLock.write {
      identity = newIdentity
    }

    if (newIdentity != oldIdentity) {
      // Listeners are copied under their own lock and invoked outside it, so a callback may change
      // the set without clashing with this loop.
      val l = synchronized(listenersLock) {
        listeners.toSet()
      }

      l.forEach { it.invoke(newIdentity) }
    }
  }

}

/*
 * A callback contract for reporting whether the app is blocked.
 */
package app.order

interface BlockingListener {
    fun onBlockingChanged(isBlocking: Boolean)
}

/*
 * Holds one mutable latency value, which @JvmField exposes to Java as a plain static field.
 */
package app.remote.api

/**
 * Debug-menu network settings: the artificial latency (ms) the debug menu raises in steps of 500
 * and resets to 0.
 */
object NetworkDebug {
    @JvmField
    var artificialLatency = 0
}

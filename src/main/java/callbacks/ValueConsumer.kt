/*
 * A callback with a single method, so a Kotlin lambda can stand in for it.
 */
package callbacks

/** Takes one value, e.g. the row a click was on. */
fun interface ValueConsumer<T> {
    fun accept(value: T)
}

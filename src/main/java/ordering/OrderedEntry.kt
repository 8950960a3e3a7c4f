/*
 * compareWith orders entries by their order value, so the lower count comes first.
 */
package ordering

/** An entry of a queue of jobs that keeps them in the order they were given: [order] counts up from the first. */
class OrderedEntry(val order: Long) {
    fun compareWith(other: OrderedEntry): Int = order.compareTo(other.order)
}

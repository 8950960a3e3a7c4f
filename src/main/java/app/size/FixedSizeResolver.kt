/*
 * Resolves to the size given at construction without suspending. Two resolvers are equal when
 * their sizes are equal.
 */
package app.size

/** Always returns [size]. */
class FixedSizeResolver(private val size: Size) : SizeResolver {

    override suspend fun resolveSize(): Size {
        return size
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FixedSizeResolver) return false

        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }
}

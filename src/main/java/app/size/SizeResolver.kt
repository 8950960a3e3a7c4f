package app.size

/** Resolves a [Size]. */
interface SizeResolver {
    /**
     * May suspend until a size is known, for example until layout finishes.
     */
    suspend fun resolveSize(): Size
}

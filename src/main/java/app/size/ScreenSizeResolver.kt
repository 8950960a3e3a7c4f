/*
 * Resolves a square size whose two sides both equal the longer screen edge in pixels. For example,
 * a 1080 by 2400 display gives 2400 by 2400.
 */
package app.size

import android.content.Context

/** Calculates size based on the physical dimensions of the screen. */
class ScreenSizeResolver(private val context: Context) : SizeResolver {

    override suspend fun resolveSize(): Size {
        val metrix = context.resources.displayMetrics
        val size = Math.max(metrix.widthPixels, metrix.heightPixels)
        val dimension = Dimension.Pixels(size)
        return Size(dimension, dimension);
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenSizeResolver) return false

        // Resolvers are equal only when they hold equal contexts.
        if (context != other.context) return false

        return true
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}

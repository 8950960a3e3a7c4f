package app.cache

import android.graphics.Bitmap
import coil.memory.MemoryCache.Key as CacheKey
import coil.memory.MemoryCache.Value as CacheValue

/**
 * A second-level cache whose bitmaps may be reclaimed by the garbage collector at any time.
 */
interface WeakBitmapCache {
    /** Returns a bitmap still alive for [key] with its extras, or null. */
    fun get(key: CacheKey): CacheValue?

    /** Stores [bitmap] under [key]; among entries of one key, a higher [generation] is newer. */
    fun put(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any>, generation: Int)

    /** Reacts to a memory trim request of the given [size] level. */
    fun trimToSize(size: Int)
}

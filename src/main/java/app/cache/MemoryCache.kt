/*
 * Declares a keyed bitmap cache contract covering lookup, insertion with extras, and trimming.
 */
package app.cache

import android.graphics.Bitmap
import coil.memory.MemoryCache.Key as CacheKey
import coil.memory.MemoryCache.Value as CacheValue

interface MemoryCache {
    fun get(key: CacheKey): CacheValue?

    fun put(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any>)

    fun trimToSize(size: Int)
}

/*
 * Keeps bitmaps per cache key only through weak references, so entries never keep a bitmap alive
 * on their own. Each key maps to a list ordered by descending generation. get returns the first
 * bitmap still reachable, and put replaces or inserts by generation and identity. Both count calls
 * and sweep cleared references on every eleventh call. get, put and trimToSize lock the instance.
 */
package app.cache

import android.graphics.Bitmap
import coil.memory.MemoryCache.Key as CacheKey
import coil.memory.MemoryCache.Value as CacheValue
import java.lang.ref.WeakReference

class BitmapMemoryCache : WeakBitmapCache {

    /**
     * A key stays mapped until evictCollected finds every one of its references cleared.
     */
    val bitmaps = mutableMapOf<CacheKey, MutableList<Entry>>()

    class Entry(
        val identityHash: Int,
        val bitmapRef: WeakReference<Bitmap>,
        val extras: Map<String, Any>,
        val generation: Int,
    )

    /** Number of [get] and [put] calls since the last [evictCollected] run. */
    var putCount = 0

    @Synchronized
    override fun get(key: CacheKey): CacheValue? {
        val entries = bitmaps[key] ?: return null
        // Cleared references are skipped, so the highest-generation live bitmap wins; if all are
        // cleared it returns null but leaves the key in place.
        val value = entries.firstNotNullOfOrNull { entry ->
            entry.bitmapRef.get()?.let { bitmap -> CacheValue(bitmap, entry.extras) }
        }
        // The comparison uses the value before the increment: counts 0 to 9 pass, the eleventh
        // call sees 10, sweeps, and the counter resets to 0.
        if (putCount++ >= 10)
            evictCollected()
        return value
    }

    @Synchronized
    override fun put(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any>, generation: Int) {
        val keyBitmaps = bitmaps.getOrPut(key, ::mutableListOf)
        val identityHash = System.identityHashCode(bitmap)
        val newEntry = Entry(identityHash, WeakReference(bitmap), extras, generation)
        // Entries stay ordered by descending generation.
        var inserted = false
        for (i in keyBitmaps.indices) {
            val existing = keyBitmaps[i]
            // With generations [5,3,1], putting generation 3 skips 5 and stops at index 1. The
            // same bitmap there is replaced; otherwise it is inserted to give [5,3new,3,1].
            // Generation 0 never breaks and is appended.
            if (generation < existing.generation) continue
            if (existing.identityHash == identityHash && existing.bitmapRef.get() === bitmap)
                keyBitmaps[i] = newEntry
            else
                keyBitmaps.add(i, newEntry)
            inserted = true
            break
        }
        if (!inserted)
            keyBitmaps.add(newEntry)
        if (putCount++ >= 10)
            evictCollected()
    }

    @Synchronized
    override fun trimToSize(size: Int) {
        // 10 is the platform's "running low" trim level, 20 the "UI hidden" one.
        if (size >= 10 && size != 20) {
            evictCollected()
        }
    }

    fun evictCollected() {
        putCount = 0
        val iterator = bitmaps.values.iterator()
        while (iterator.hasNext()) {
            val keyBitmaps = iterator.next()
            // An empty list, or a single entry whose bitmap was collected, drops the whole key.
            if (keyBitmaps.size <= 1) {
                if (keyBitmaps.firstOrNull()?.bitmapRef?.get() == null)
                    iterator.remove()
            } else {
                // removeOffset maps original indices to shifted ones. For [live,dead,dead,live],
                // i=1 removes index 1, i=2 checks index 1 and removes it, and i=3 checks index 1,
                // which is live.
                var removeOffset = 0
                for (i in keyBitmaps.indices) {
                    if (keyBitmaps[i - removeOffset].bitmapRef.get() == null) {
                        keyBitmaps.removeAt(i - removeOffset)
                        removeOffset += 1
                    }
                }
                if (keyBitmaps.isEmpty())
                    iterator.remove()
            }
        }
    }
}

/*
 * Holds one shared, mutable slot for three reflected Method references, and EMPTY stands for all
 * three being absent.
 */
package app.coroutines.internal

import java.lang.reflect.Method

// Cache of reflected method references.
internal object MethodCache {
    @JvmField
    val EMPTY = MethodRefs(null, null, null)

    @JvmField
    var cachedRefs: MethodRefs? = null

    class MethodRefs(
        @JvmField val invokeMethod: Method?,
        @JvmField val resumeMethod: Method?,
        @JvmField val getMethod: Method?
    )
}

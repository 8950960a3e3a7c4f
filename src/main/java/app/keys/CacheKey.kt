/*
 * Value key built from a cache type, an optional tag and a version. Two keys are equal exactly
 * when all three fields match, and the hash mixes the same three fields.
 */
package app.keys

import app.cache.CacheType
import app.style.ButtonStyleMapper

class CacheKey : BaseKey {
    val type: CacheType
    val tag: String?
    val version: Int

    constructor(type: CacheType, tag: String?, version: Int) : super() {
        this.type = type
        this.tag = tag
        this.version = version
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheKey) return false
        if (type != other.type) return false
        return if (tag != other.tag) false else version == other.version
    }

    /**
     * A null tag hashes to 0 through Kotlin's nullable hashCode, so keys without a tag can still
     * be hashed.
     */
    override fun hashCode() = 31 * (31 * type.hashCode() + tag.hashCode()) + ButtonStyleMapper.hashCodeOf(version)
}

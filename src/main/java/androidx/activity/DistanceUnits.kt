package androidx.activity

/**
 * Which unit distances are shown in (an app helper kept in a library package, where its callers
 * look for it). Values are kept in kilometres; only the display changes.
 */
object DistanceUnits {

    /** True when distances are shown in miles; see [q_2.x0]. */
    fun isImperial(): Boolean = q_2.x0()
}

/** A distance in kilometres as text in the user's unit, e.g. "1.2 km" or "0.7 mi"; see [q_2.L]. */
fun Double.formatDistance(): String = q_2.L(this)

package text

/**
 * String comparisons.
 */
object StringUtils {

    /** True when both are null or both hold the same text, ignoring case when [ignoreCase] is set. */
    fun matches(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)
}

package strings

/** Fills the placeholders (%1$s, %d, ...) of a resource text with the given values, in the device locale. */
fun formatString(format: String, vararg args: Any?): String = String.format(format, *args)

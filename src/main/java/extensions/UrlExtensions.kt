/*
 * Only a literal :// or a lower-case mailto: prefix counts as a scheme. Percent signs are left
 * alone, so an already encoded %22 stays as it is, while a quote inside the link becomes %22.
 */
package extensions

/**
 * A link as it may stand in an href attribute of the app's HTML texts: without surrounding blanks,
 * with https:// when it names no scheme, and with the characters that would end the attribute or
 * the tag percent-encoded. A blank link stays empty.
 */
fun sanitizeUrl(url: String): String {
    val trimmed = url.trim()
    if (trimmed.isEmpty()) {
        return ""
    }
    val withScheme = if (trimmed.contains("://") || trimmed.startsWith("mailto:")) trimmed else "https://$trimmed"
    return withScheme
        .replace("\"", "%22")
        .replace("'", "%27")
        .replace("<", "%3C")
        .replace(">", "%3E")
        .replace(" ", "%20")
}

/*
 * Keeps named payment identifiers in an insertion-ordered map until cleared. track overwrites the
 * value under its key and logs it under the Payment tag, get reads it back, and clear empties the
 * map when a new payment starts.
 */
package app.auth

import timber.log.Timber

/**
 * Keeps the identifiers of the payment in progress (payment id, order id...) by name, so a later
 * step or an error report can tell which payment it belongs to. One helper per payment view model.
 */
class PaymentHelper {

    private val values = LinkedHashMap<String, String>()

    /** Records [value] under [key], replacing the value tracked before under the same key. */
    fun track(key: String, value: String) {
        values[key] = value
        Timber.tag("Payment").d("%s = %s", key, value)
    }

    /** The value last tracked under [key], or null. */
    operator fun get(key: String): String? = values[key]

    /** Forgets every tracked value, when a new payment starts. */
    fun clear() {
        values.clear()
    }
}

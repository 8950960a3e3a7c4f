/*
 * Formats money in the default locale's currency and tells from the default locale's country
 * whether weights are in pounds. Both methods read Locale.getDefault() on every call, so a changed
 * locale shows on the next call.
 */
package app.more.clicks

import java.text.NumberFormat
import java.util.Locale

/**
 * Formatting of the impact figures on the Me tab, following the device locale.
 */
object Utils {

    /** Countries that weigh in pounds. */
    private val POUND_COUNTRIES = setOf("US", "LR", "MM")

    /** An amount of money in the locale's currency with [decimals] fraction digits, e.g. "€12.5". */
    @JvmStatic
    fun getCurrencyFormatting(amount: Double, decimals: Int): String {
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        // A minimum of 0 drops trailing zeros: with decimals 2, 12.50 prints one fraction digit
        // and 12.0 prints none.
        format.minimumFractionDigits = 0
        format.maximumFractionDigits = decimals
        return format.format(amount)
    }

    /** True where weights are shown in pounds rather than kilograms. */
    @JvmStatic
    fun isFreedom(): Boolean = Locale.getDefault().country.uppercase(Locale.ROOT) in POUND_COUNTRIES
}

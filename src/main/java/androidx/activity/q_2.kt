/*
 * Formats prices and distances for the device locale: price texts come from a minor-unit amount
 * with a currency code, or from a plain double, and distance texts turn kilometres into miles when
 * the locale's country uses miles.
 */
package androidx.activity

import com.app.tgtg.model.remote.payment.Price
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * The app's price and distance formatters (an app helper class kept under its R8 name in a
 * library package, where its callers look for it). Texts follow the device locale.
 */
object q_2 {

    /** Style argument of [N]: the amount with its currency. */
    const val STYLE_CURRENCY = 1

    /**
     * The international mile in kilometres, which X divides by.
     */
    private const val KM_PER_MILE = 1.609344

    /** Countries whose road distances are given in miles. */
    private val MILE_COUNTRIES = setOf("US", "GB", "LR", "MM")

    /**
     * A price as text: minorUnits moved [Price.decimals] places, in the price's own currency laid
     * out for the device locale, e.g. 495 with 2 decimals in EUR is "€4.95" in English. With a
     * [style] other than [STYLE_CURRENCY] the number alone is given. "-" for no price.
     */
    fun N(price: Price?, style: Int): String {
        if (price == null) return "-"
        // A negative decimals count is treated as 0, so the amount is never scaled up.
        val decimals = price.decimals.coerceAtLeast(0)
        // minorUnits is the unscaled value and decimals the scale: 495 with 2 gives 4.95, and 495
        // with 0 gives 495.
        val amount = BigDecimal.valueOf(price.minorUnits.toLong(), decimals)
        val currency = currencyOf(price.currency)
        // A null or blank code skips this branch and falls to the plain number format below, even
        // in currency style.
        if (style == STYLE_CURRENCY && currency == null && !price.currency.isNullOrBlank()) {
            // An unknown currency code: the number followed by the code as sent.
            return numberFormat(decimals).format(amount) + " " + price.currency
        }
        // The locale decides the symbol's placement and the separators; the price's currency
        // decides the symbol.
        val format = if (style == STYLE_CURRENCY && currency != null) {
            NumberFormat.getCurrencyInstance(Locale.getDefault()).apply { this.currency = currency }
        } else {
            NumberFormat.getNumberInstance(Locale.getDefault())
        }
        // The price's decimals override the currency's usual digit count, so the digits shown
        // always match the data.
        format.minimumFractionDigits = decimals
        format.maximumFractionDigits = decimals
        return format.format(amount)
    }

    /**
     * An amount given as a plain number (totals the backend sends in the user's money) in the
     * device locale's currency, e.g. 12.5 is "$12.50" in the US. With a [style] other than
     * [STYLE_CURRENCY] the number alone is given. "-" for no amount.
     */
    fun N(amount: Double?, style: Int): String {
        if (amount == null) return "-"
        val currency = try {
            // Currency.getInstance throws for a locale whose country has no currency, such as one
            // with no country at all; the text then has no symbol.
            Currency.getInstance(Locale.getDefault())
        } catch (e: IllegalArgumentException) {
            null
        }
        // A negative default digit count or no currency means two decimals.
        val decimals = currency?.defaultFractionDigits?.takeIf { it >= 0 } ?: 2
        val format = if (style == STYLE_CURRENCY && currency != null) {
            NumberFormat.getCurrencyInstance(Locale.getDefault()).apply { this.currency = currency }
        } else {
            numberFormat(decimals)
        }
        format.minimumFractionDigits = decimals
        format.maximumFractionDigits = decimals
        // Rounded by the format to that many digits: 12.5 with two decimals gives 12.50.
        return format.format(amount)
    }

    /** True when distances are shown in miles: the device locale's country measures roads in miles. */
    fun x0(): Boolean = Locale.getDefault().country.uppercase(Locale.ROOT) in MILE_COUNTRIES

    /** A distance in kilometres converted to the unit [x0] picks: miles or kilometres. */
    fun X(km: Double): Double = if (x0()) km / KM_PER_MILE else km

    /** A distance already in the unit [x0] picks, with at most one decimal and the unit: "1.2 km", "5 mi". */
    fun M(value: Double): String {
        val format = NumberFormat.getNumberInstance(Locale.getDefault())
        format.minimumFractionDigits = 0
        format.maximumFractionDigits = 1
        // With no minimum fraction digits a whole value loses its decimals: 5.0 gives "5" and 1.26
        // gives "1.3". The unit comes from x0 again, so the value must already be converted.
        return format.format(value) + if (x0()) " mi" else " km"
    }

    /** A distance in kilometres (as the backend sends it) as text in the user's unit: "0.8 km", "0.5 mi". */
    fun L(km: Double): String = M(X(km))

    private fun currencyOf(code: String?): Currency? =
        if (code.isNullOrBlank()) null else try {
            // Trimmed and uppercased so " eur" reads as EUR; an unknown code gives null.
            Currency.getInstance(code.trim().uppercase(Locale.ROOT))
        } catch (e: IllegalArgumentException) {
            null
        }

    private fun numberFormat(decimals: Int): NumberFormat =
        NumberFormat.getNumberInstance(Locale.getDefault()).apply {
            minimumFractionDigits = decimals
            maximumFractionDigits = decimals
        }
}

/** [q_2.N] called on the price. */
fun Price?.N(style: Int): String = q_2.N(this, style)

/** [q_2.N] called on the amount. */
fun Double?.N(style: Int): String = q_2.N(this, style)

/** [q_2.L] called on a distance in kilometres. */
fun Double.L(): String = q_2.L(this)

/*
 * Converts order fields to and from the text Room stores; the DAO calls the static forms when
 * binding an order. Enum names go out as written and are matched back against the entries; the tax
 * list goes out through one shared Json instance.
 */
package app.order

import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.SalesTax
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Room type converters of the orders table. Enums are stored by constant name, the sales-tax list
 * as a JSON array. Null stays null both ways; a stored name that is no constant reads back as
 * UNKNOWN for the packaging option and as null for the state.
 */
class OrderConverters {
    companion object {
        /**
         * With ignoreUnknownKeys, stored JSON with extra keys still decodes; malformed JSON still
         * throws SerializationException.
         */
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * Matching against the entries is exact and case-sensitive, so a name in different case
         * also becomes UNKNOWN.
         */
        @JvmStatic
        fun toPackagingOptions(value: String?): PackagingOptions? =
            value?.let { name -> PackagingOptions.entries.firstOrNull { it.name == name } ?: PackagingOptions.UNKNOWN }

        @JvmStatic
        fun fromPackagingOptions(value: PackagingOptions?): String? = value?.name

        /**
         * A stored "[]" gives an empty ArrayList, not null.
         */
        @JvmStatic
        fun toSalesTaxes(value: String?): ArrayList<SalesTax>? =
            value?.let { ArrayList(json.decodeFromString(ListSerializer(SalesTax.serializer()), it)) }

        @JvmStatic
        fun fromSalesTaxes(value: List<SalesTax>?): String? =
            value?.let { json.encodeToString(ListSerializer(SalesTax.serializer()), it) }

        /**
         * Unlike toPackagingOptions there is no fallback constant, so an unmatched name reads back
         * as null.
         */
        @JvmStatic
        fun toOrderState(value: String?): OrderState? = value?.let { name -> OrderState.entries.firstOrNull { it.name == name } }

        @JvmStatic
        fun fromOrderState(value: OrderState?): String? = value?.name
    }
}

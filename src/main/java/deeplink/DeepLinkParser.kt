/*
 * Turns a Uri into a DeepLinkPayload once, on the first read of payload. The path parts, plus the
 * host for non-web schemes, are matched against LINKS and FORMS from the longest prefix down. What
 * is left after the match, together with the query map, fills the id, the option and the flag, and
 * a stores filter link also gets a FilterState.
 */
package deeplink

import android.net.Uri
import filtermodel.FilterState

/**
 * Reads a deep link (an http(s) link of the app's domain or a link of the app's own scheme, where
 * the host is the first path part). The screen is the longest known path prefix; for the store
 * lists the next part is the option (map or list), for the other screens it is the id and the part
 * after it the option, which is also their flag or code ("item/<id>/delivery") unless the query
 * gives one (options, code or token). A query without values ("settings?notifications") gives the
 * option too; a query's id, email or user_id gives the id.
 * Links that name no known screen give the "root" payload, which opens the home screen.
 */
class DeepLinkParser(val uri: Uri) {

    val payload: DeepLinkPayload? by lazy { parse() }

    private fun parse(): DeepLinkPayload? {
        // A Uri without a scheme, such as a relative one, gives a null payload rather than root.
        val scheme = uri.scheme?.lowercase() ?: return null
        val segments = ArrayList<String>()
        if (scheme != "http" && scheme != "https") {
            uri.host?.takeIf { it.isNotEmpty() }?.let { segments.add(it) }
        }
        segments.addAll(uri.pathSegments.filter { it.isNotEmpty() })

        var link = "root"
        var used = 0
        // Trace: host item with path 42/delivery gives [item, 42, delivery]. Neither
        // item/42/delivery nor item/42 matches, item matches at count 1, and rest is [42,
        // delivery]. Only the candidate is lowercased, so the id and option keep their case.
        for (count in segments.size downTo 1) {
            val candidate = segments.subList(0, count).joinToString("/").lowercase()
            if (candidate in LINKS || candidate in FORMS) {
                // A two-part path form is stored under its joined screen name, so stores/search
                // and stores/filter both become storesfilter.
                link = FORMS[candidate] ?: candidate
                used = count
                break
            }
        }
        val rest = segments.drop(used)
        val query = HashMap<String, String>()
        for (name in uri.queryParameterNames) {
            query[name] = uri.getQueryParameter(name).orEmpty()
        }
        // Any parameter whose value is empty counts, including one written with an equals sign;
        // with several, HashMap iteration order decides which one is taken.
        val valuelessKey = query.entries.firstOrNull { it.value.isEmpty() }?.key

        val id: String
        var option: String?
        if (link in OPTION_FIRST) {
            id = ""
            option = rest.getOrNull(0)
        } else {
            // For id screens the path part wins, then id, email and user_id in that order; with
            // none of them the id is empty, never null.
            id = rest.getOrNull(0) ?: query["id"] ?: query["email"] ?: query["user_id"].orEmpty()
            option = rest.getOrNull(1)
        }
        // A path option wins over the query's option, which wins over a valueless key.
        option = option ?: query["option"] ?: valuelessKey

        // Only a storesfilter link builds a filter, and only its search text comes from the query;
        // every other filter keeps its default.
        val filter = if (link == "storesfilter") {
            FilterState(isPendingReset = true, searchString = query["search"] ?: query["q"])
        } else {
            null
        }
        // options falls back to the path option only for screens that take an id, so an
        // OPTION_FIRST screen gets one only from the query.
        return DeepLinkPayload(
            link = link,
            orderId = id,
            option = option,
            options = query["options"] ?: query["code"] ?: query["token"] ?: option.takeIf { link !in OPTION_FIRST },
            filterState = filter,
            analyticsOptions = query,
        )
    }

    companion object {
        /** The screens a link can name. */
        val LINKS = setOf(
            "home", "stores", "storesdetails", "storesfilter", "storesfavorites", "store",
            "storecollaboration", "item", "receipts", "receiptslast", "receiptsrate", "receiptsdetails",
            "me", "me/orderhistory", "me/impact-co2", "me/impact-money", "me/referral", "settings",
            "discover/bucket", "contactus", "contactus/order", "contactus/order/followup",
            "email-confirmation", "partnerlogin", "login/accept", "blog", "how-it-works",
            "unlockhidden", "campaigncode", "delivery",
        )

        /** The path forms of the screens whose names join two parts ("receipts/rate/<id>"). */
        private val FORMS = mapOf(
            "stores/details" to "storesdetails", "stores/filter" to "storesfilter", "stores/search" to "storesfilter",
            "stores/favorites" to "storesfavorites", "store/collaboration" to "storecollaboration",
            "receipts/last" to "receiptslast", "receipts/rate" to "receiptsrate", "receipts/details" to "receiptsdetails",
            "unlock/hidden" to "unlockhidden", "campaign/code" to "campaigncode",
        )

        /** Screens whose next path part is an option rather than an id. */
        private val OPTION_FIRST = setOf("stores", "storesfilter", "storesfavorites", "settings")
    }
}

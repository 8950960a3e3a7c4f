// Replacement backend (stand-in for the app's server): the endpoints of RemoteApiService (api.md section 1)
// and their behaviour on Backend's in-memory state. Every relative endpoint is a POST; bodies may be empty.
package stubs.server

import kotlinx.serialization.json.*
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import kotlin.math.roundToInt

private fun ok(body: JsonElement = obj()) = Reply(200, body)
/** An amount in minor units as the major-unit number the impact models read. */
private fun major(minor: Int) = minor / 100.0
private fun fail(status: Int, code: String): Nothing = throw ApiError(status, code)
private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

private fun Backend.origin(b: Body): LatLng? {
    val o = b.obj("origin") ?: b.obj("location") ?: b.obj("map_center") ?: b
    val lat = o.d("latitude") ?: return null
    return LatLng(lat, o.d("longitude") ?: return null)
}

/** Radius in km: `user_radius_in_meters` is metres; `radius` is km, or metres when above 500. */
/** A place as the app's GeoLocation reads it: the text to show and the point to centre on. */
private fun geoLocation(name: String, address: String, at: LatLng) =
    obj("display_name" to "$name, $address", "map_center" to obj("latitude" to at.lat, "longitude" to at.lng))

private fun radiusKm(b: Body): Double? = b.d("user_radius_in_meters")?.div(1000) ?: b.d("radius")?.let { if (it > 500) it / 1000 else it }

private fun Backend.item(id: String, u: User?): Item = items[id]?.takeIf { visible(it, u) } ?: fail(404, "ITEM_NOT_FOUND")
private fun Backend.order(c: Call, id: String = c.p("orderId")): Order =
    orders[id]?.takeIf { it.user === c.me } ?: fail(404, "ORDER_NOT_FOUND")

/** Items matching a ListItemRequest-like body: location and radius, filter (search, categories, diet, pickup time, sold out), sort. */
private fun Backend.search(u: User, b: Body, inRadius: Boolean = true): List<Item> {
    val f = b.obj("filter")
    fun fs(k: String) = f?.s(k) ?: b.s(k)
    fun fb(k: String) = f?.b(k) ?: b.b(k)
    fun fl(k: String) = (f?.strings(k)?.takeIf { it.isNotEmpty() } ?: b.strings(k)).map { it.uppercase() }
    if (b.b("hidden_only") == true) return items.values.filter { it.store.hiddenCode != null && it.store.id in u.unlockedStores }
    val origin = origin(b)
    val radius = radiusKm(b) ?: 30.0
    val query = (fs("search_phrase") ?: fs("search_text") ?: fs("search") ?: fs("query"))?.trim()?.lowercase()
    val categories = fl("item_categories") + fl("categories")
    val diets = fl("diet_categories")
    val timeRange = f?.obj("time_range") ?: f?.obj("pickup_interval") ?: b.obj("time_range")
    val days = fl("pickup_days")
    var list = items.values.filter { visible(it, u) && !it.store.manufacturer && it.itemType != "DONATION" }
        .filter { origin == null || (distanceKm(origin, it.store.at) <= radius) == inRadius }
        .filter { i -> query.isNullOrEmpty() || listOf(i.name, i.description, i.store.name, i.store.branch, i.category).any { query in it.lowercase() } }
        .filter { categories.isEmpty() || it.category.uppercase() in categories }
        .filter { diets.isEmpty() || it.diet.any { d -> d.uppercase() in diets } }
        .filter { !(fb("hide_sold_out") == true || b.b("with_stock_only") == true) || it.stock > 0 }
        .filter { fb("favorites_only") != true || it.id in u.favourites }
        .filter { timeRange == null || overlaps(it, timeRange) }
        .filter { i -> days.isEmpty() || days.any { onDay(i, if (it == "TOMORROW") 1 else 0) } }
    b.s("sold_out_item_id")?.let { id -> list = list.filter { it.id != id } }
    list = when ((fs("sort_option") ?: fs("sort_by") ?: fs("sorting") ?: fs("sort"))?.uppercase()) {
        "PRICE", "PRICE_LOW_TO_HIGH" -> list.sortedBy { it.priceMinor }
        "RATING" -> list.sortedByDescending { it.rating }
        "PICKUP_TIME", "PICKUP" -> list.sortedBy { window(it).first }
        else -> if (origin != null) list.sortedBy { distanceKm(origin, it.store.at) } else list
    }
    return list
}

/** Pickup-time filter: ISO instants, or local "HH:mm" times in the store's time zone. */
private fun Backend.overlaps(i: Item, r: Body): Boolean {
    val from = r.first("from", "start", "interval_start") ?: return true
    val to = r.first("to", "end", "interval_end") ?: return true
    val (s, e) = window(i)
    runCatching { return s < Instant.parse(to).toEpochMilli() && e > Instant.parse(from).toEpochMilli() }
    return runCatching {
        val z = ZoneId.of(i.store.timeZone)
        val ls = Instant.ofEpochMilli(s).atZone(z).toLocalTime(); val le = Instant.ofEpochMilli(e).atZone(z).toLocalTime()
        ls < LocalTime.parse(to) && (le > LocalTime.parse(from) || le <= ls) // a window that ends after midnight runs to the day's end
    }.getOrDefault(true)
}

/** Pickup-day filter: the item's window meets today (plus 0) or tomorrow (plus 1) on the store's clock. */
private fun Backend.onDay(i: Item, plus: Long): Boolean {
    val z = ZoneId.of(i.store.timeZone)
    val day = Instant.ofEpochMilli(now()).atZone(z).toLocalDate().plusDays(plus)
    val (s, e) = window(i)
    return s < day.plusDays(1).atStartOfDay(z).toInstant().toEpochMilli() && e > day.atStartOfDay(z).toInstant().toEpochMilli()
}

/** A page of [list]: the item list's `page` counts from 1 (as the app's list and map ask), a bucket's `paging.page` from 0. */
private fun page(b: Body, list: List<Item>): List<Item> {
    val size = b.i("page_size") ?: b.obj("paging")?.i("size") ?: 50
    val page = b.i("page")?.let { maxOf(it - 1, 0) } ?: b.obj("paging")?.i("page") ?: 0
    return list.drop(page * size).take(size)
}

private val CATEGORY_TITLES = mapOf("BAKED_GOODS" to "Bread & pastries", "GROCERIES" to "Groceries", "MEAL" to "Meals")

/** All buckets for a location: (bucket type, display type, filler type, title, items). */
private fun Backend.buckets(u: User, b: Body): List<Triple<Pair<String, String>, Pair<String, String>, List<Item>>> {
    val nearby = search(u, b)
    val out = ArrayList<Triple<Pair<String, String>, Pair<String, String>, List<Item>>>()
    val fav = u.favourites.mapNotNull { items[it] }.filter { visible(it, u) }
    out += Triple("ACTION" to "HOW_IT_WORKS", "HowItWorks" to "How it works", emptyList()) // the app lets each user dismiss it
    if (fav.isNotEmpty()) out += Triple("ITEM" to "FAVORITES", "Favorites" to "Your favourites", fav)
    val now = now()
    val collectNow = nearby.filter { it.stock > 0 && window(it).first <= now }
    if (collectNow.isNotEmpty()) out += Triple("ITEM" to "RECOMMENDATIONS", "CollectNow" to "Collect now", collectNow)
    if (nearby.isNotEmpty()) out += Triple("ITEM" to "CLASSIC", "NearBy" to "Nearby", nearby)
    nearby.groupBy { it.category }.forEach { (cat, l) -> out += Triple("ITEM" to "CATEGORY", "Category:$cat" to (CATEGORY_TITLES[cat] ?: cat), l) }
    if (nearby.isNotEmpty() && nearby.all { it.stock <= 0 }) out += Triple("HEADER" to "SOLD_OUT", "SoldOut" to "Everything is sold out", emptyList())
    else if (nearby.any { it.stock in 1..2 }) out += Triple("HEADER" to "ALMOST_SOLD_OUT", "AlmostSoldOut" to "Almost sold out", nearby.filter { it.stock in 1..2 })
    if (nearby.isEmpty()) out += Triple("HEADER" to "NOTHING_NEARBY", "NothingNearby" to "Nothing nearby", emptyList())
    if (nearby.isNotEmpty()) out += Triple("STORE" to "LOGO_ONLY", "Stores" to "Stores near you", nearby.distinctBy { it.store.id })
    return out
}

/** The discover feed's action cards for the user: rate the last collected order, how it works (before a first order),
 * invite friends (while referral coupons are unused) and the donation card (a donation item near the user). */
private fun Backend.actionBuckets(u: User, b: Body): List<JsonObject> {
    val out = ArrayList<JsonObject>()
    orders.values.lastOrNull { it.user === u && it.status == "REDEEMED" && overallScore(it) == null }?.let { o ->
        out += obj("bucket_type" to "ACTION", "display_type" to "RATE_ORDER", "title" to "How was your order?",
            "description" to "Rate your ${o.item.name} from ${o.item.store.name}", "bucket_title" to o.item.store.name, "rating_order" to obj("order_id" to o.id))
    }
    if (orders.values.none { it.user === u && it.purchased })
        out += obj("bucket_type" to "ACTION", "display_type" to "HOW_IT_WORKS", "title" to "How it works",
            "description" to "Reserve a bag in the app, pay, and collect it at the store in its pickup window.")
    out += obj("bucket_type" to "ACTION", "display_type" to "JOB_APPLICATION", "job_headline" to "Work with us against food waste", // the app lets each user dismiss it
        "job_context" to "We're hiring")
    if (referralCoupons(u).containsValue(false))
        out += obj("bucket_type" to "ACTION", "display_type" to "USER_REFERRAL", "title" to "Invite friends and give them a free bag", "button" to "Invite friends")
    val origin = origin(b)
    items.values.firstOrNull { it.itemType == "DONATION" && visible(it, u) && it.stock > 0 && (origin == null || distanceKm(origin, it.store.at) <= (radiusKm(b) ?: 30.0)) }?.let { d ->
        out += obj("bucket_type" to "ACTION", "display_type" to "DONATION", "title" to "Donate a meal to ${d.store.name}", "button" to "Donate",
            "donation" to itemJson(d, u, origin))
    }
    return out
}

private fun Backend.bucketJson(u: User, b: Body, t: Triple<Pair<String, String>, Pair<String, String>, List<Item>>, items: List<Item>): JsonObject {
    val origin = origin(b)
    val stores = if (t.first.first == "STORE") items.map { storeJson(it.store, origin) } else null
    return obj("bucket_type" to t.first.first, "display_type" to t.first.second, "filler_type" to t.second.first,
        "title" to t.second.second, "bucket_title" to t.second.second, "description" to "", "items" to if (stores == null) items.map { itemJson(it, u, origin) } else emptyList(),
        "stores" to stores)
}

/** Splits a multipart/form-data body into (name, file name, content type, size). */
private fun multipart(contentType: String, raw: ByteArray): List<List<String>> {
    val boundary = contentType.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() } ?: fail(400, "INVALID_REQUEST")
    val s = String(raw, Charsets.ISO_8859_1)
    return s.split("--$boundary").drop(1).filter { !it.startsWith("--") }.mapNotNull { part ->
        val cut = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
        val head = part.substring(0, cut)
        val data = part.substring(cut + 4).removeSuffix("\r\n")
        fun attr(a: String) = Regex("$a=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: ""
        listOf(attr("name"), attr("filename"), Regex("(?i)content-type:\\s*(\\S+)").find(head)?.groupValues?.get(1) ?: "", data.length.toString())
    }
}

private val PNG = java.util.Base64.getDecoder().decode(
    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")

fun Backend.registerRoutes(s: StubServer) {
    // ---------- auth (anonymous except logout) ----------
    s.post("api/auth/v3/authByEmail", auth = false) { c ->
        val email = c.body.s("email")?.trim()?.takeIf { EMAIL.matches(it) } ?: fail(400, "INVALID_EMAIL")
        val times = authByEmailTimes.getOrPut(email.lowercase()) { ArrayList() }.apply { removeIf { now() - it > 60_000 }; add(now()) }
        if (times.size > 5) fail(429, "TOO_MANY_REQUESTS")
        when {
            email.endsWith("@partner.example", true) -> ok(obj("state" to "PARTNER", "partner_url" to s.baseUrl + "partner/login"))
            userByEmail(email) == null -> ok(obj("state" to "TERMS"))
            else -> ok(obj("state" to "WAIT", "polling_id" to newPendingLogin(email).pollingId))
        }
    }
    s.post("api/auth/v3/signUpByEmail", auth = false) { c ->
        val b = c.body
        val email = b.s("email")?.trim()?.takeIf { EMAIL.matches(it) } ?: fail(400, "INVALID_EMAIL")
        if (b.b("tc_accepted") != true && b.b("terms_and_privacy") != true) fail(400, "TERMS_NOT_ACCEPTED")
        val iso = b.first("country", "country_iso", "country_id")
        if (iso != null && country(iso) == null) fail(400, "COUNTRY_NOT_SUPPORTED")
        val u = userByEmail(email) ?: createUser(email, iso, b.s("name"))
        b.b("newsletter_opt_in")?.let { u.profile["newsletter_opt_in"] = JsonPrimitive(it) }
        ok(obj("state" to "WAIT", "polling_id" to newPendingLogin(email).pollingId))
    }
    s.post("api/auth/v3/authByRequestPin", auth = false) { c ->
        val b = c.body
        val p = b.s("polling_id")?.let { pendingLogins[it] }
            ?: b.s("email")?.let { e -> pendingLogins.values.lastOrNull { it.email.equals(e.trim(), true) } }
            ?: fail(400, "INVALID_POLLING_ID")
        if (b.s("email") != null && !p.email.equals(b.s("email")!!.trim(), true)) fail(400, "INVALID_PIN")
        if (b.s("pin")?.trim() != p.pin) {
            if (++p.wrongPins >= 5) { pendingLogins.remove(p.pollingId); fail(400, "TOO_MANY_ATTEMPTS") }
            fail(400, "INVALID_PIN")
        }
        val u = userByEmail(p.email) ?: fail(400, "INVALID_POLLING_ID")
        u.emailVerified = true
        p.confirmedUserId = u.id
        ok(loginResponse(u))
    }
    s.post("api/auth/v3/authByRequestPollingId", auth = false) { c ->
        val p = c.body.first("polling_id", "request_polling_id")?.let { pendingLogins[it] } ?: fail(400, "INVALID_POLLING_ID")
        val u = p.confirmedUserId?.let { users[it] } ?: return@post Reply(202, null)
        pendingLogins.remove(p.pollingId)
        ok(loginResponse(u))
    }
    s.post("api/auth/v3/authByRequestToken", auth = false) { c ->
        // AuthByRequestTokenRequest: the link's token as client_id, the polling id as password, the e-mail it went to.
        val t = c.body.s("client_id") ?: fail(400, "INVALID_TOKEN")
        val p = pendingLogins.values.firstOrNull { it.linkToken == t && it.pollingId == c.body.s("password") && it.email.equals(c.body.s("email")?.trim(), true) }
            ?: fail(400, "INVALID_TOKEN")
        val u = userByEmail(p.email) ?: fail(400, "INVALID_TOKEN")
        u.emailVerified = true
        p.confirmedUserId = u.id
        ok(loginResponse(u))
    }
    s.post("api/auth/v3/loginByThirdParty", auth = false) { c ->
        val key = "${c.body.s("provider")?.uppercase()}:${c.body.s("access_token") ?: fail(400, "FAILED_LOGIN")}"
        ok(loginResponse(users.values.firstOrNull { key in it.thirdPartyIds } ?: fail(400, "FAILED_LOGIN")))
    }
    s.post("api/auth/v3/signUpByThirdParty", auth = false) { c ->
        val b = c.body
        val vendor = (b.first("sign_up_vendor_id", "provider") ?: fail(400, "INVALID_REQUEST")).uppercase()
        val tok = b.first("token_id", "access_token") ?: fail(400, "INVALID_REQUEST")
        if (b.b("tc_accepted") != true && b.b("terms_and_privacy") != true) fail(400, "TERMS_NOT_ACCEPTED")
        val key = "$vendor:$tok"
        val email = b.s("email") ?: "${vendor.lowercase()}-${Integer.toHexString(key.hashCode())}@thirdparty.example"
        val u = users.values.firstOrNull { key in it.thirdPartyIds } ?: userByEmail(email) ?: createUser(email, b.first("country", "country_iso"))
        u.thirdPartyIds += key
        ok(loginResponse(u))
    }
    s.post("api/auth/v3/loginByDirectWebToAppLoginToken", auth = false) { c ->
        val t = c.body.s("direct_web_to_app_login_token") ?: fail(400, "FAILED_LOGIN")
        val uid = directLoginTokens.remove(t)?.takeIf { it == (c.body.s("user_id") ?: it) } ?: fail(400, "FAILED_LOGIN")
        ok(loginResponse(users[uid] ?: fail(400, "FAILED_LOGIN")))
    }
    // The partner web page: signs the business user in and redirects back into the app with a one-time token.
    s.get("partner/login") { c ->
        val email = c.query["email"]?.takeIf { EMAIL.matches(it) } ?: fail(400, "INVALID_EMAIL")
        val u = userByEmail(email) ?: createUser(email, null).also { it.profile["is_business"] = JsonPrimitive(true) }
        val t = token(); directLoginTokens[t] = u.id
        val target = (c.query["redirect"] ?: "sampleapp://partnerlogin") + "?token=$t&user_id=${u.id}"
        Reply(302, null, headers = mapOf("Location" to target))
    }
    s.post("api/auth/v3/token/refresh", auth = false) { c ->
        val old = c.body.first("refresh_token", "token")?.let { refreshIndex[it] }?.takeIf { it.refreshExp > now() }
            ?: fail(401, "UNAUTHORIZED")
        val u = users[old.userId] ?: fail(401, "UNAUTHORIZED")
        old.refreshExp = minOf(old.refreshExp, now() + 60_000) // rotated; a short grace for concurrent refreshes
        val n = newSession(u)
        ok(obj("access_token" to n.access, "refresh_token" to n.refresh, "access_token_ttl_seconds" to accessTtlSeconds))
    }
    s.post("api/auth/v3/logout") { c ->
        sessions.remove(c.accessToken)?.let { refreshIndex.remove(it.refresh) }
        ok()
    }

    // ---------- app, user, profile, privacy ----------
    s.post("api/app/v1/app_settings", auth = false) { ok(appSettingsJson()) }
    s.post("api/app/v1/user_settings") { c -> ok(userSettingsJson(c.me)) }
    s.post("api/user/v1/") { c -> ok(userJson(c.me)) }
    s.post("api/user/v1/update") { c ->
        val u = c.me
        val derived = setOf("user_id", "user_email_verified", "has_any_vouchers", "has_expired_payment_methods",
            "is_manufacturer_supply_available", "new_manufacturer_items_for_user", "drano_nia", "is_business", "my_store_url")
        c.body.o.forEach { (k0, v) ->
            val k = k0.replace(Regex("([a-z])([A-Z])")) { "${it.groupValues[1]}_${it.groupValues[2].lowercase()}" }
            when {
                k in derived || v is JsonNull -> {}
                k == "email" -> {
                    val e = v.jsonPrimitive.content.trim()
                    if (!e.equals(u.email, true)) {
                        if (!EMAIL.matches(e)) fail(400, "INVALID_EMAIL")
                        if (userByEmail(e) != null) fail(400, "EMAIL_ALREADY_IN_USE")
                        u.email = e; u.emailVerified = false
                        val t = token(); emailTokens[t] = u.id to e; mail(e, "confirm email $t")
                    }
                }
                k == "country_iso" && country(v.jsonPrimitive.contentOrNull) == null -> fail(400, "COUNTRY_NOT_SUPPORTED")
                else -> u.profile[k] = v
            }
        }
        ok(userJson(u))
    }
    s.post("api/user/v1/getEmailStatus") { c ->
        val u = c.me
        ok(obj("status" to when { u.pendingEmail != null -> "VERIFY_EMAIL_CHANGE"; !u.emailVerified -> "VERIFY_CURRENT_EMAIL"; else -> "EMAIL_VERIFIED" },
            "current_email" to u.email, "pending_email" to u.pendingEmail))
    }
    s.post("api/user/v1/emailChangeRequest") { c ->
        val e = c.body.s("new_email")?.trim()?.takeIf { EMAIL.matches(it) } ?: fail(400, "INVALID_EMAIL")
        // Asking for the current address drops the pending change and its confirmation link
        if (e.equals(c.me.email, true)) { emailTokens.values.removeAll { it == c.me.id to c.me.pendingEmail }; c.me.pendingEmail = null; return@post ok() }
        if (userByEmail(e) != null) fail(400, "EMAIL_ALREADY_IN_USE")
        c.me.pendingEmail = e
        val t = token(); emailTokens[t] = c.me.id to e; mail(e, "confirm email $t")
        ok()
    }
    s.post("api/user/v1/resendWelcomeEmail") { c ->
        val t = token(); emailTokens[t] = c.me.id to c.me.email; mail(c.me.email, "welcome $t")
        ok()
    }
    s.post("api/user/v1/confirmEmail/{token}", auth = false) { c ->
        val (uid, e) = emailTokens.remove(c.p("token")) ?: fail(404, "INVALID_TOKEN")
        val u = users[uid] ?: fail(404, "INVALID_TOKEN")
        if (!e.equals(u.email, true)) {
            if (userByEmail(e) != null) fail(400, "EMAIL_ALREADY_IN_USE")
            u.email = e; u.pendingEmail = null
        }
        u.emailVerified = true
        ok()
    }
    s.post("api/user/v1/mePage") { c ->
        val os = impactOrders(c.me)
        val cur = os.firstOrNull()?.item?.currency ?: country(c.me.profile["country_iso"]?.jsonPrimitive?.contentOrNull)?.currency ?: "EUR"
        ok(obj("impact" to obj("drano_nia" to impactKg(c.me).roundToInt(), "magic_bag_count" to os.sumOf { it.quantity },
            "telva_rex" to major(os.sumOf { it.item.valueMinor * it.quantity - it.paidMinor })),
            "user_referral_response" to referralResponseJson(c.me)))
    }
    s.post("api/impact/v1/{USER_ID}/telvaRex") { c ->
        if (c.p("USER_ID") != c.me.id) fail(403, "FORBIDDEN")
        val months = impactOrders(c.me).groupBy { yearMonth(it.createdAt) }.toSortedMap(compareByDescending<Pair<Int, Int>> { it.first }.thenByDescending { it.second })
        val all = impactOrders(c.me)
        ok(obj("telva_rex_total" to major(all.sumOf { it.item.valueMinor * it.quantity - it.paidMinor }), "telva_rex_list" to months.map { (ym, os) ->
            val spent = os.sumOf { it.paidMinor }; val orig = os.sumOf { it.item.valueMinor * it.quantity }
            obj("year" to ym.first, "month" to ym.second, "magic_bag_count" to os.sumOf { it.quantity },
                "money_spent" to major(spent), "original_price" to major(orig), "telva_rex" to major(orig - spent))
        }))
    }
    s.post("api/impact/v1/{userId}/dranoNia") { c ->
        if (c.p("userId") != c.me.id) fail(403, "FORBIDDEN")
        val kg = impactKg(c.me)
        val showerMinutes = (kg * 3).roundToInt() // a hot shower is a duration: DranoNiaEquivalent's hours and minutes
        ok(obj("drano_nia_value" to kg.roundToInt(), "saved_electricity" to obj("value" to (kg * 20).roundToInt() / 10.0),
            "saved_hot_shower" to obj("value_hour" to showerMinutes / 60, "value_minute" to showerMinutes % 60),
            "saved_smart_phone_charges" to obj("value" to (kg * 120).roundToInt()),
            "saved_cups_of_coffee" to obj("value" to (kg * 20).roundToInt())))
    }
    s.post("api/gdpr/v1/{userId}/exportUserData") { c ->
        if (c.p("userId") != c.me.id) fail(403, "FORBIDDEN")
        exportRequests += c.me.id; mail((c.body.s("email") ?: c.me.email), "data export")
        ok()
    }
    s.post("api/gdpr/v1/{userId}/deleteUser") { c ->
        if (c.p("userId") != c.me.id) fail(403, "FORBIDDEN")
        orders.values.filter { it.user === c.me && it.status == "RESERVED" }.forEach { it.status = "ABORTED"; restock(it) }
        users.remove(c.me.id); revokeUser(c.me.id)
        ok()
    }
    s.post("api/selfonboarding/v1/selfonboard") { c ->
        if (c.body.s("store_name").isNullOrBlank() || country(c.body.s("country_iso")) == null) fail(400, "INVALID_REQUEST")
        businessApplications += JsonObject(c.body.o + ("user_id" to JsonPrimitive(c.me.id)))
        c.me.profile["is_business"] = JsonPrimitive(true) // the store's user now has its My Store page
        ok()
    }
    s.post("api/user/v1/getPushNotificationAttributes") { c -> ok(c.me.notificationSettings) }
    s.post("api/user/v1/updatePushNotificationAttributes") { c ->
        c.me.notificationSettings = JsonObject(c.me.notificationSettings + c.body.o); ok(c.me.notificationSettings)
    }
    s.post("api/app/v1/savePushToken") { c -> c.me.pushToken = c.body.s("token") ?: fail(400, "INVALID_REQUEST"); ok() }

    // ---------- discover, items, stores, locations, hidden stores, favourites ----------
    s.post("api/discover/v1/") { c ->
        val all = buckets(c.me, c.body)
        val wanted = (c.body.el("supported_buckets") as? JsonArray)?.mapNotNull { (it as? JsonObject)?.let(::Body) }.orEmpty()
        val kept = if (wanted.isEmpty()) all else all.filter { t ->
            wanted.any { w -> w.s("type") == t.first.first && w.strings("display_types").let { it.isEmpty() || t.first.second in it } }
        }
        val nearby = search(c.me, c.body)
        val actions = actionBuckets(c.me, c.body).filter { a ->
            wanted.isEmpty() || wanted.any { w -> w.s("type") == "ACTION" && w.strings("display_types").let { it.isEmpty() || Body(a).s("display_type") in it } }
        }
        // A bucket asking to rate the last collected order leads; the other action cards follow the item rows.
        val (lead, rest) = actions.partition { Body(it).s("display_type") == "RATE_ORDER" }
        ok(obj("item_availability_status" to when { nearby.isEmpty() -> "NOTHING_NEARBY"; nearby.all { it.stock <= 0 } -> "SOLD_OUT"; else -> "AVAILABLE" },
            "buckets" to lead + kept.map { bucketJson(c.me, c.body, it, it.third) } + rest))
    }
    s.post("api/discover/v1/bucket") { c ->
        val filler = c.body.obj("bucket")?.first("filler_type", "type") ?: c.body.s("bucket") ?: fail(400, "UNKNOWN_BUCKET")
        val t = buckets(c.me, c.body).firstOrNull { it.second.first.equals(filler, true) }
            ?: if (filler.equals("Favorites", true)) Triple("ITEM" to "FAVORITES", "Favorites" to "Your favourites", emptyList()) else fail(400, "UNKNOWN_BUCKET")
        ok(obj("mobile_bucket" to bucketJson(c.me, c.body, t, page(c.body, t.third))))
    }
    s.post("api/item/v8/") { c ->
        val b = c.body
        val found = page(b, search(c.me, b))
        val expanded = if (b.b("expand_radius_if_not_enough_items") == true && found.size < (b.i("page_size") ?: 50))
            search(c.me, b, inRadius = false).take((b.i("page_size") ?: 50) - found.size) else emptyList()
        ok(obj("items" to found.map { itemJson(it, c.me, origin(b)) }, "items_expanded_radius" to expanded.map { itemJson(it, c.me, origin(b)) }))
    }
    s.post("api/item/v8/count/") { c -> ok(JsonPrimitive(search(c.me, c.body).size)) }
    s.post("api/item/v7/{itemId}") { c -> ok(itemJson(item(c.p("itemId"), c.me), c.me, origin(c.body))) }
    s.post("api/item/v7/{itemId}/setFavorite") { c ->
        val i = item(c.p("itemId"), c.me)
        if (c.body.b("is_favorite") ?: fail(400, "INVALID_REQUEST")) c.me.favourites += i.id else c.me.favourites -= i.id
        ok()
    }
    s.post("api/widget/v1/getfavorites") { c ->
        ok(obj("current_time" to iso(now()), "no_of_favourites" to c.me.favourites.size, "items" to c.me.favourites.mapNotNull { items[it] }.filter { visible(it, c.me) }.map {
            val (start, end) = window(it)
            obj("item_id" to it.id, "display_name" to "${it.store.name} - ${it.name}", "items_available" to it.stock,
                "pickup_interval" to obj("interval_start" to iso(start), "interval_end" to iso(end)),
                "logo_url" to baseUrl() + "images/store-logo-${it.store.id}.png")
        }))
    }
    s.post("api/item/v7/{itemId}/getPriceCalculations") { c ->
        val i = item(c.p("itemId"), c.me)
        val v = if (c.body.b("apply_discount") == true) voucherFor(c.me, i) else null
        val vat = i.store.country.vatPercent / 100.0
        ok(obj("items" to (1..minOf(i.stock, i.purchaseLimit)).map { q ->
            val total = i.priceMinor * (q - minOf(q, v?.itemsLeft ?: 0))
            val excl = (total / (1 + vat)).roundToInt()
            obj("quantity" to q, "price_including_taxes" to price(total, i.currency), "price_excluding_taxes" to price(excl, i.currency),
                "total_applied_taxes" to price(total - excl, i.currency), "sales_taxes" to emptyList<Any>())
        }))
    }
    s.post("api/store/v4/{storeId}") { c ->
        val st = stores[c.p("storeId")]?.takeIf { it.hiddenCode == null || it.id in c.me.unlockedStores } ?: fail(404, "STORE_NOT_FOUND")
        val o = origin(c.body)
        ok(JsonObject(storeJson(st, o) + ("items" to JsonArray(items.values.filter { it.store === st }.map { itemJson(it, c.me, o) }))))
    }
    s.post("api/location/v1/search") { c ->
        val q = (c.body.first("query", "search_text", "search", "text", "input", "address")
            ?: c.body.o.values.firstNotNullOfOrNull { (it as? JsonPrimitive)?.takeIf { p -> p.isString }?.content } ?: "").trim().lowercase()
        val hits = places.map { Triple(it.name, it.address, it.at) } +
            stores.values.filter { it.hiddenCode == null }.map { Triple("${it.name} ${it.branch}", "${it.street}, ${it.postalCode} ${it.city}", it.at) }
        ok(obj("locations" to hits.filter { q.isEmpty() || q.split(' ').all { w -> "${it.first} ${it.second}".lowercase().contains(w) } }
            .map { geoLocation(it.first, it.second, it.third) }))
    }
    s.post("api/location/v1/lookup") { c ->
        val at = origin(c.body) ?: fail(400, "INVALID_REQUEST")
        val p = places.minByOrNull { distanceKm(at, it.at) } ?: fail(404, "NOT_FOUND")
        ok(obj("location" to geoLocation(p.name, p.address, p.at)))
    }
    s.post("api/map/v1/listAllBusinessLocationPicker") { c ->
        ok(obj("info" to stores.values.filter { it.hiddenCode == null || it.id in c.me.unlockedStores }.map { obj("latitude" to it.at.lat, "longitude" to it.at.lng) }))
    }
    s.post("api/hiddenstore/v2/unlock") { c ->
        val code = c.body.first("code", "unlock_code") ?: fail(400, "INVALID_REQUEST")
        val st = stores.values.firstOrNull { it.hiddenCode.equals(code.trim(), true) } ?: return@post ok(obj("state" to "INVALID_CODE"))
        ok(obj("state" to if (c.me.unlockedStores.add(st.id)) "OK" else "ALREADY_UNLOCKED", "store_id" to st.id))
    }
    s.post("api/hiddenstore/v2/remove") { c ->
        ok(obj("state" to if (c.me.unlockedStores.remove(c.body.s("store_id") ?: fail(400, "INVALID_REQUEST"))) "OK" else "NOT_FOUND"))
    }

    // ---------- orders ----------
    s.post("api/order/v7/create/{itemId}") { c ->
        val i = item(c.p("itemId"), c.me)
        val n = c.body.i("items_count") ?: c.body.i("item_count") ?: 1
        if (n < 1) fail(400, "INVALID_REQUEST")
        val (start, end) = window(i)
        val mine = orders.values.filter { it.user === c.me && it.item === i && it.pickupStart == start && it.status in setOf("RESERVED", "PAID", "REDEEMED") }.sumOf { it.quantity }
        val state = when {
            now() >= end -> "SALE_CLOSED"
            i.stock <= 0 -> "SOLD_OUT"
            n > i.stock -> "INSUFFICIENT_STOCK"
            mine + n > i.purchaseLimit -> "OVER_USER_WINDOW_LIMIT"
            else -> "SUCCESS"
        }
        if (state != "SUCCESS") return@post ok(obj("state" to state))
        i.stock -= n
        if (i.stock == 0) i.soldOutAt = now()
        val o = Order(id(), c.me, i, n, now(), start, end).also { orders[it.id] = it }
        ok(obj("state" to "SUCCESS", "order" to orderJson(o)))
    }
    s.post("api/order/v7/{orderId}/status") { c ->
        val o = order(c)
        ok(obj("state" to when (o.status) { "NOT_COLLECTED" -> "PAID"; else -> o.status }))
    }
    s.post("api/order/v7/{orderId}/pay") { c ->
        val o = order(c)
        o.paymentId?.let { id -> return@post ok(paymentJson(payments.getValue(id))) }
        when (o.status) { "RESERVED" -> {}; "ABORTED", "USER_ABORTED" -> fail(400, "ORDER_ABORTED"); else -> fail(400, "INVALID_ORDER_STATE") }
        val a = c.body.obj("authorization") ?: Body.EMPTY
        val provider = (a.s("provider") ?: a.obj("payload")?.first("payment_provider", "provider") ?: "ADYEN").uppercase()
        if (provider == "VOUCHER") {
            val v = voucherFor(c.me, o.item)?.takeIf { it.itemsLeft >= o.quantity } ?: fail(400, "VOUCHER_NOT_APPLICABLE")
            v.itemsLeft -= o.quantity; o.voucher = v; o.paidMinor = 0
        } else if (provider == "CHARITY") o.paidMinor = 0
        val saved = if (Regex("\"(storePaymentMethod|store_payment_card|store_payment|storePaymentCard)\\\\?\"\\s*:\\s*true").containsMatchIn(a.o.toString()))
            Card(id(), provider, "CREDITCARD", "${1000 + c.me.cards.size}", now() + 365L * 24 * 3_600_000).also { c.me.cards += it } else null
        // A bank payment waits for the user at the bank: the order is paid once the provider's answer is sent on.
        if (a.obj("payload")?.s("payment_type") == "ONLINEBANKING")
            return@post ok(paymentJson(Payment(id(), o, provider, "ACTIVE").also { payments[it.id] = it; o.paymentId = it.id }))
        val p = Payment(id(), o, provider, "CAPTURED").also { payments[it.id] = it; it.savedCardId = saved?.id }
        o.paymentId = p.id; o.status = "PAID"
        mail(c.me.email, "receipt ${o.receiptId}")
        ok(paymentJson(p))
    }
    s.post("api/order/v7/{orderId}/abort") { c ->
        val o = order(c)
        ok(obj("state" to when (o.status) {
            "RESERVED" -> { o.status = "USER_ABORTED"; restock(o); "SUCCESS" }
            "ABORTED", "USER_ABORTED" -> "ALREADY_ABORTED"
            else -> "CANNOT_ABORT_PAID_ORDER"
        }))
    }
    s.post("api/order/v7/{orderId}/cancel") { c ->
        val o = order(c)
        ok(obj("state" to when (o.status) {
            "RESERVED" -> { o.status = "USER_ABORTED"; restock(o); "SUCCESS" }
            "PAID" -> if (now() > o.pickupStart) "CANCEL_DEADLINE_EXCEEDED" else {
                o.status = "CANCELLED"; restock(o); o.paymentId?.let { payments[it]?.state = "REFUNDED_OR_CANCELLED" }; "SUCCESS"
            }
            "CANCELLED", "ABORTED", "USER_ABORTED" -> "ALREADY_CANCELLED"
            else -> "CANCEL_DEADLINE_EXCEEDED"
        }))
    }
    s.post("api/order/v7/{orderId}/redeem") { c ->
        val o = order(c)
        when (o.status) {
            "REDEEMED" -> {}
            "PAID" -> {
                if (now() < o.pickupStart - 15 * 60_000) fail(400, "PICKUP_NOT_STARTED")
                if (now() > o.pickupEnd + 2 * 3_600_000) fail(400, "PICKUP_WINDOW_PASSED")
                o.status = "REDEEMED"; o.redeemedAt = now(); o.redeemingUserName = c.body.s("redeeming_user_name")
            }
            else -> fail(400, "INVALID_ORDER_STATE")
        }
        ok(obj("state" to "SUCCESS", "order" to orderJson(o)))
    }
    s.post("api/order/v7/{orderId}/rate") { c ->
        val o = order(c)
        if (o.status != "REDEEMED" && !(o.status == "PAID" && o.item.store.manufacturer)) fail(400, "ORDER_NOT_RATEABLE")
        // The rating sheet sends as the user moves through its steps (and the NPS answer on its own): each send
        // keeps what it holds, a score of 0 (not chosen) or an absent field leaves the earlier value.
        val kept = c.body.o.filter { (_, v) -> v !is JsonNull && !(v is JsonObject && Body(v).i("score") == 0) }
        o.rating = JsonObject((o.rating ?: JsonObject(emptyMap())) + kept)
        ok()
    }
    s.post("api/order/v7/{orderId}/wouldBuyAgain") { c ->
        val o = order(c)
        if (!o.purchased) fail(400, "INVALID_ORDER_STATE")
        o.wouldBuyAgain = c.body.b("would_buy_again") ?: fail(400, "INVALID_REQUEST")
        ok()
    }
    s.post("api/order/v7/{orderId}/markNotCollected") { c ->
        val o = order(c)
        if (o.status != "PAID" && o.status != "REDEEMED") fail(400, "INVALID_ORDER_STATE")
        o.status = "NOT_COLLECTED"
        ok()
    }
    s.post("api/order/v7/{receiptId}/sendOrderConfirmedEmail") { c ->
        val id = c.p("receiptId")
        val o = orders.values.firstOrNull { it.user === c.me && (it.receiptId == id || it.id == id) && it.purchased } ?: fail(404, "ORDER_NOT_FOUND")
        val e = (c.body.s("email") ?: c.me.email).trim().takeIf { EMAIL.matches(it) } ?: fail(400, "INVALID_EMAIL")
        o.confirmationEmail = e; mail(e, "order confirmed ${o.receiptId}")
        ok()
    }
    s.post("api/order/v7/{orderId}/setAddress") { c ->
        val o = order(c)
        // UserAddressValidationResponse: address_valid and the AddressField names of the fields to mend.
        val b = c.body
        val invalid = listOf("name" to "NAME", "phone" to "PHONE_NUMBER", "city" to "CITY", "postal_code" to "POSTAL_CODE")
            .filter { b.s(it.first).isNullOrBlank() }.map { it.second } +
            (if (b.s("email")?.trim()?.let(EMAIL::matches) != true) listOf("EMAIL") else emptyList()) +
            (if (b.s("address1").isNullOrBlank() && b.s("street_name").isNullOrBlank()) listOf("ADDRESS_LINE1") else emptyList())
        if (invalid.isEmpty()) o.address = b.o
        ok(obj("address_valid" to invalid.isEmpty(), "invalid_fields_list" to invalid))
    }
    s.post("api/order/v7/{orderId}/charityPickupDocumentUrl") { c ->
        val o = order(c)
        if (o.item.itemType != "CHARITY") fail(400, "NOT_A_CHARITY_ORDER")
        ok(obj("charity_pickup_document_url" to s.baseUrl + "documents/${o.id}.pdf"))
    }
    s.post("api/order/v7/{orderId}") { c -> ok(obj("order" to orderJson(order(c)))) }
    s.post("api/order/v7/active") { c ->
        ok(obj("current_time" to iso(now()), "has_more" to false,
            "orders" to orders.values.filter { it.user === c.me && isActive(it) }.sortedBy { it.pickupStart }.map(::orderJson)))
    }
    s.post("api/order/v7/inactive") { c ->
        val all = orders.values.filter { it.user === c.me && it.purchased && !isActive(it) }.sortedByDescending { it.createdAt }
        val size = c.body.i("page_size") ?: c.body.i("size") ?: 20; val pg = c.body.i("page") ?: 0
        ok(obj("current_time" to iso(now()), "has_more" to (all.size > (pg + 1) * size), "orders" to all.drop(pg * size).take(size).map(::orderJson)))
    }
    s.post("api/order/v7/") { c ->
        val b = c.body
        val all = orders.values.filter { it.user === c.me && it.purchased }.groupBy { yearMonth(it.createdAt) }
            .toSortedMap(compareByDescending<Pair<Int, Int>> { it.first }.thenByDescending { it.second })
        val y = b.i("year") ?: b.i("next_page_year") ?: b.i("next_page"); val m = b.i("month") ?: b.i("next_page_month") ?: b.i("page_count")
        val from = all.entries.filter { y == null || m == null || it.key.first * 12 + it.key.second <= y * 12 + m }
        val months = b.i("months") ?: 6
        val shown = from.take(months); val next = from.getOrNull(months)?.key
        ok(obj("magic_bag_count" to impactOrders(c.me).sumOf { it.quantity }, "has_more" to (next != null),
            "next_page_year" to next?.first, "next_page_month" to next?.second,
            "monthly_orders" to shown.map { (ym, os) ->
                obj("year" to ym.first, "month" to ym.second, "count" to os.size, "orders" to os.sortedByDescending { it.createdAt }.map(::orderJson))
            }))
    }
    s.post("api/order/v7/listRateableManufacturerOrders") { c ->
        ok(JsonArray(orders.values.filter { it.user === c.me && it.item.store.manufacturer && it.status in setOf("PAID", "REDEEMED") && overallScore(it) == null }
            .map { obj("order_id" to it.id, "item_id" to it.item.id, "item_name" to it.item.name, "store_name" to it.item.store.name,
                "store_logo" to picture("store-logo", it.item.store.id), "time_of_purchase" to iso(it.createdAt)) }))
    }

    // ---------- payments ----------
    s.post("api/paymentMethod/v1/item/{itemId}") { c -> ok(paymentMethods(c, item(c.p("itemId"), c.me))) }
    s.post("api/paymentMethod/v1/") { c -> ok(paymentMethods(c, null)) }
    s.post("api/paymentMethod/v1/savedpaymentmethod/delete") { c ->
        // DeleteCardRequest sends the card's card_identifier as provider_token.
        val t = c.body.s("provider_token") ?: fail(400, "INVALID_REQUEST")
        if (!c.me.cards.removeIf { it.id == t && it.provider.equals(c.body.s("payment_provider") ?: it.provider, true) }) fail(404, "PAYMENT_METHOD_NOT_FOUND")
        ok(obj("state" to "SUCCESS"))
    }
    fun payment(c: Call) = payments[c.p("paymentId")]?.takeIf { it.order.user === c.me } ?: fail(404, "PAYMENT_NOT_FOUND")
    s.post("api/payment/v3/{paymentId}") { c -> ok(paymentJson(payment(c))) }
    // BiometricsResponse: the card this payment saved, if any (no protected secret: no device key is registered here).
    s.post("api/payment/v3/{paymentId}/biometrics") { c -> ok(obj("saved_payment_method_identifier" to payment(c).savedCardId)) }
    s.post("api/payment/v3/{paymentId}/additionalAuthorization") { c ->
        val p = payment(c)
        if (p.state != "REFUNDED_OR_CANCELLED") { p.state = "CAPTURED"; if (p.order.status == "RESERVED") p.order.status = "PAID" }
        ok(paymentJson(p))
    }

    // ---------- vouchers ----------
    s.post("api/voucher/v3/") { c -> ok(obj("vouchers" to activeVouchers(c.me).map(::voucherJson))) }
    s.post("api/voucher/v3/add") { c ->
        val code = (c.body.first("voucher_code", "code") ?: fail(400, "INVALID_REQUEST")).trim().uppercase()
        // A friend's referral coupon gives the referral voucher, once, and never to the coupon's own user.
        val owner = users.values.firstOrNull { code in it.referralCoupons }
        val v = (if (owner != null) referralVoucher else voucherSeeds[code]) ?: return@post ok(obj("state" to "NOT_VALID"))
        val state = when {
            owner === c.me -> "USER_NOT_ELIGIBLE"
            owner != null && owner.referralCoupons[code] == true -> "ALREADY_USED"
            v.validDays <= 0 -> "EXPIRED"
            c.me.vouchers.any { it.seed === v } -> "ALREADY_USED"
            v.seats <= 0 -> "NO_SEATS_LEFT"
            else -> "OK"
        }
        if (state != "OK") return@post ok(obj("state" to state, "type" to v.type))
        v.seats--
        owner?.referralCoupons?.put(code, true)
        val uv = UserVoucher(id(), v, v.items, now(), now() + v.validDays * 24 * 3_600_000).also { c.me.vouchers += it }
        ok(obj("state" to "OK", "type" to v.type, "voucher_details" to voucherJson(uv)))
    }
    fun voucher(c: Call) = c.me.vouchers.firstOrNull { it.id == c.p("voucherId") } ?: fail(404, "VOUCHER_NOT_FOUND")
    s.post("api/voucher/v3/{voucherId}") { c -> ok(voucherJson(voucher(c))) }
    s.post("api/voucher/v3/{voucherId}/storeFilterList") { c ->
        val v = voucher(c)
        // VoucherFilterResponse: the stores a WHITELIST voucher is valid in, as {name, logo URL}; no store is excluded.
        ok(obj("whitelist" to stores.values.filter { it.id in v.seed.storeIds }
            .map { obj("name" to "${it.name} - ${it.branch}", "logo" to baseUrl() + "images/store-logo-${it.id}.png") },
            "blacklist" to emptyList<Any>()))
    }

    // ---------- support, feedback, uploads ----------
    s.post("api/support/v2/consumer/") { c ->
        val id = id()
        // Pictures are attached by the file ids their upload answered; only the user's own uploads count.
        if (c.body.strings("file_ids").any { f -> uploads.none { Body(it).s("id") == f && Body(it).s("user_id") == c.me.id } }) fail(400, "FILE_NOT_FOUND")
        supportRequests[id] = JsonObject(c.body.o + mapOf("user_id" to JsonPrimitive(c.me.id), "confirmed" to JsonPrimitive(false)))
        val o = c.body.s("order_id")?.let { orders[it] }?.takeIf { it.user === c.me && it.purchased && it.status != "CANCELLED" }
        val refund = o?.let { id().also { r -> refundOffers[r] = it.id } }
        ok(obj("support_request_id" to id, "refunding_uuid" to refund))
    }
    s.post("api/support/v2/consumer/{supportRequestId}/confirm") { c ->
        // The app names the request by the e-mail it asks more messages at (ConsumerSupportResponse holds no id):
        // an e-mail confirms the user's latest request and is kept as its reply address; a request id confirms that one.
        val key = c.p("supportRequestId")
        val (id, r) = supportRequests.entries.lastOrNull { (k, v) -> Body(v).s("user_id") == c.me.id && (k == key || EMAIL.matches(key)) }
            ?.toPair() ?: fail(404, "SUPPORT_REQUEST_NOT_FOUND")
        supportRequests[id] = JsonObject(r + ("confirmed" to JsonPrimitive(true)) + (if (EMAIL.matches(key)) mapOf("reply_email" to JsonPrimitive(key)) else emptyMap()))
        ok()
    }
    s.post("api/support/v2/consumer/refund/choice") { c ->
        val r = c.body.s("refunding_uuid") ?: fail(400, "INVALID_REQUEST")
        val o = refundOffers[r]?.let { orders[it] }?.takeIf { it.user === c.me } ?: fail(404, "REFUND_NOT_FOUND")
        if (r in refundChoices) fail(400, "REFUND_ALREADY_CHOSEN")
        refundChoices[r] = c.body.s("type") ?: fail(400, "INVALID_REQUEST")
        o.status = "CANCELLED"
        o.paymentId?.let { payments[it]?.state = "REFUNDED_OR_CANCELLED" }
        ok()
    }
    s.post("api/support/v1/business/") { c -> supportRequests[id()] = JsonObject(c.body.o + ("user_id" to JsonPrimitive(c.me.id))); ok() }
    s.post("api/support/v2/uploading/files", raw = true) { c ->
        val parts = multipart(c.contentType, c.rawBody).filter { it[0] == "files" }
        if (parts.isEmpty()) fail(400, "NO_FILES")
        if (parts.sumOf { it[3].toLong() } > 10L * 1024 * 1024) fail(413, "PAYLOAD_TOO_LARGE")
        val files = parts.map { obj("id" to id(), "user_id" to c.me.id, "file_name" to it[1], "content_type" to it[2], "size" to it[3].toLong()) }
        uploads += files
        ok(obj("file_ids" to files.map { Body(it).s("id") }))
    }
    s.post("api/userfeedback/v1/sendFeedback") { c -> feedback += JsonObject(c.body.o + ("user_id" to JsonPrimitive(c.me.id))); ok() }

    // ---------- manufacturer (parcel) items ----------
    s.post("api/manufactureritem/v1/") { c ->
        val iso = c.body.s("country_id")
        val list = items.values.filter { it.store.manufacturer && (iso == null || it.store.country.iso.equals(iso, true)) }
        val size = c.body.i("page_size") ?: 20; val pg = c.body.i("page") ?: 1 // pages are counted from 1
        // ManufacturerItemsResponse: each parcel with its item_information and store_information.
        ok(obj("manufacturer_items" to list.drop((pg - 1).coerceAtLeast(0) * size).take(size).map { i ->
            val it = itemJson(i, c.me, null)
            JsonObject(it - "information" - "store" + mapOf("item_information" to it.getValue("information"), "store_information" to it.getValue("store"),
                "display_name" to j("${i.store.name} - ${i.name}"), "new_item" to j(i.id !in c.me.seenManufacturerItems)))
        }))
    }
    s.post("api/manufactureritem/v1/markAsSeen") { c -> c.me.seenManufacturerItems += c.body.strings("item_ids"); ok() }

    // ---------- tracking ----------
    fun count(b: Body, prefix: String) {
        val evs = (b.el("events") as? JsonArray)?.mapNotNull { (it as? JsonObject)?.let(::Body) }.orEmpty()
        if (evs.isEmpty()) eventCounts.merge(prefix + (b.s("event_type") ?: "UNKNOWN"), 1, Int::plus)
        evs.forEach { eventCounts.merge(prefix + (it.s("event_type") ?: "UNKNOWN"), 1, Int::plus) }
    }
    s.post("api/tracking/v1/events") { c -> count(c.body, ""); ok() }
    s.post("api/tracking/v1/anonymousEvents", auth = false) { c -> count(c.body, "ANONYMOUS:"); ok() }

    // ---------- environment list, images, pages, documents ----------
    s.get("env/v1/list.json") {
        ok(obj("entries" to listOf(obj("name" to "Local stub", "domain" to "127.0.0.1:${s.port}", "production" to false, "https" to false, "port" to s.port))))
    }
    // A store user's My Store page: the stores signed up under the user.
    s.get("mystore/{userId}") { c ->
        val u = users[c.p("userId")]?.takeIf { myStoreUrl(it) != null } ?: fail(404, "NOT_FOUND")
        val names = businessApplications.filter { Body(it).s("user_id") == u.id }.mapNotNull { Body(it).s("store_name") }.ifEmpty { listOf(u.email) }
        Reply(200, null, "text/html; charset=utf-8", "<html><body><h1>My Store</h1>${names.joinToString("") { "<p>$it</p>" }}</body></html>".toByteArray())
    }
    s.get("images/{name}") { Reply(200, null, "image/png", PNG) }
    s.get("pages/{name}") { c -> Reply(200, null, "text/html; charset=utf-8", "<html><body><h1>${c.p("name")}</h1></body></html>".toByteArray()) }
    s.get("pages/{name}/{iso}") { c -> Reply(200, null, "text/html; charset=utf-8", "<html><body><h1>${c.p("name")} ${c.p("iso")}</h1></body></html>".toByteArray()) }
    s.get("documents/{name}") { Reply(200, null, "application/pdf", "%PDF-1.1\n%%EOF\n".toByteArray()) }
}

private fun Backend.paymentJson(p: Payment) = obj("payment_id" to p.id, "order_id" to p.order.id, "state" to p.state,
    "payment_provider" to p.provider, "user_id" to p.order.user.id,
    "payload" to if (p.state == "ACTIVE") "{\"type\":\"redirect\",\"paymentMethodType\":\"ideal\",\"method\":\"GET\",\"url\":\"${baseUrl()}provider/redirect/${p.id}\"}" else null)

private fun Backend.cardJson(k: Card) = obj("payment_provider" to k.provider, "payment_type" to k.type, "provider_type" to "adyenSavedPaymentMethod",
    "card_identifier" to k.id, "card_status" to if (k.expiresAt < now()) "EXPIRED" else "ACTIVE",
    "recurring_info" to obj("display_name" to "Card", "card_last_digits" to k.lastDigits), "is_preferred" to false, "show_zipcode" to false,
    "adyen_payload" to Instant.ofEpochMilli(k.expiresAt).atZone(ZoneId.of("UTC")).let { e ->
        obj("type" to "scheme", "id" to k.id, "brand" to "visa", "name" to "Card", "lastFour" to k.lastDigits, "expiryMonth" to "%02d".format(e.monthValue),
            "expiryYear" to e.year.toString(), "supportedShopperInteractions" to listOf("Ecommerce", "ContAuth")).toString()
    })

/**
 * PaymentMethodsResponse for the user (and the item, when one is named), kept to the request's supported_types: a voucher that
 * covers the item (or any active voucher), the saved cards, and a new card through Adyen; a charity item is paid through CHARITY.
 * Every method that can be chosen now is ACTIVE; a saved card past its expiry is EXPIRED.
 */
private fun Backend.paymentMethods(c: Call, i: Item?): JsonObject {
    val methods = ArrayList<JsonObject>()
    val icons = obj("small_icons" to listOf(obj("url" to baseUrl() + "images/card-small.png")), "large_icons" to listOf(obj("url" to baseUrl() + "images/card-large.png")))
    (if (i != null) voucherFor(c.me, i) else activeVouchers(c.me).firstOrNull())?.let { v ->
        methods += obj("payment_provider" to "VOUCHER", "payment_type" to "VOUCHER", "provider_type" to "voucherPaymentMethod", "card_status" to "ACTIVE",
            "recurring_info" to obj("display_name" to v.seed.name), "has_vouchers_enabled" to true, "is_preferred" to true)
    }
    if (i?.itemType == "CHARITY") methods += obj("payment_provider" to "CHARITY", "payment_type" to "CREDITCARD", "provider_type" to "charityPaymentMethod",
        "card_status" to "ACTIVE", "recurring_info" to obj("display_name" to "Charity"), "is_preferred" to true)
    else {
        methods += c.me.cards.map(::cardJson)
        methods += obj("payment_provider" to "ADYEN", "payment_type" to "CREDITCARD", "provider_type" to "adyenPaymentMethod", "card_status" to "ACTIVE",
            "recurring_info" to obj("display_name" to "Credit or debit card"), "icons" to icons, "is_preferred" to methods.isEmpty(),
            "adyen_payload" to obj("type" to "scheme", "name" to "Credit Card", "brands" to listOf("visa", "mc", "amex")).toString())
        // A bank payment is made on the bank's page: the payment answers with the provider's redirect.
        if (i != null) methods += obj("payment_provider" to "ADYEN", "payment_type" to "ONLINEBANKING", "provider_type" to "adyenPaymentMethod",
            "card_status" to "ACTIVE", "recurring_info" to obj("display_name" to "iDEAL"), "is_preferred" to false,
            "adyen_payload" to obj("type" to "ideal", "name" to "iDEAL").toString())
    }
    // A method the app only asks the user's interest in (a "fake door") is offered at checkout whatever the app supports.
    val fakeDoor = listOfNotNull(i?.takeIf { it.itemType != "CHARITY" }?.let {
        obj("payment_provider" to "ADYEN", "payment_type" to "FAKE_DOOR", "provider_type" to "adyenPaymentMethod", "card_status" to "ACTIVE",
            "recurring_info" to obj("display_name" to "MobilePay"), "is_preferred" to false,
            "icons" to obj("small_icons" to listOf(obj("url" to baseUrl() + "images/mobilepay-small.png")),
                "large_icons" to listOf(obj("url" to baseUrl() + "images/mobilepay-large.png"))))
    })
    val supported = (c.body.el("supported_types") as? JsonArray)?.mapNotNull { (it as? JsonObject)?.let(::Body) }.orEmpty()
    val kept = if (supported.isEmpty()) methods else methods.filter { m ->
        supported.any { it.s("provider").equals(Body(m).s("payment_provider"), true) && Body(m).s("payment_type") in it.strings("payment_types") }
    }
    return obj("state" to if (kept.isEmpty()) "NO_PAYMENT_METHODS_AVAILABLE" else "SUCCESS", "payment_methods" to kept + fakeDoor, "provider_response" to emptyList<Any>())
}

// Replacement backend (stand-in for the app's server): in-memory state (seeded stores, items, vouchers; users,
// tokens, logins, orders, payments, support requests, events) and the JSON forms of the app's models.
// JSON names follow the app's rule: snake_case of the property names the callers use (api.md 3.2-3.4).
package stubs.server

import kotlinx.serialization.json.*
import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlin.math.*

class LatLng(val lat: Double, val lng: Double)

/**
 * vatPercent is what orderJson uses to split a paid price into net and tax. promptForNewOptIn is
 * only passed on through appSettingsJson.
 */
class Country(val iso: String, val name: String, val currency: String, val vatPercent: Int, val promptForNewOptIn: Boolean)
class Place(val name: String, val address: String, val at: LatLng)

/**
 * A non-null hiddenCode hides the store's items from every user who has not unlocked it (see
 * visible). The manufacturer flag switches delivery to HOME, the default item type to MANUFACTURER
 * and the order type to MANUFACTURER.
 */
class Store(
    val id: String, val name: String, val branch: String, val description: String, val at: LatLng,
    val street: String, val city: String, val postalCode: String, val country: Country, val timeZone: String,
    val hiddenCode: String?, val manufacturer: Boolean,
)

/**
 * startMin and endMin are minutes after the server's baseTime. window turns them into a daily
 * pickup slot. Prices are minor units of the store country's currency.
 */
class Item(
    val id: String, val store: Store, val name: String, val description: String, val category: String,
    val diet: List<String>, val priceMinor: Int, val valueMinor: Int, val initialStock: Int,
    val startMin: Long, val endMin: Long, val purchaseLimit: Int, val itemType: String, val rating: Double, val ratingCount: Int,
    /** A parcel's ManufacturerInformation as the seed gives it (estimated delivery, product count, FAQ). */
    val manufacturerInfo: JsonObject? = null,
) {
    // Lowered by reservations elsewhere. It rises again through restock, and it is reset to
    // initialStock whenever window moves the item to a new day.
    var stock = initialStock
    var soldOutAt: Long? = null
    var day = 0L // the seed window is rolled forward by whole days once it has passed; stock is refilled then
    val currency get() = store.country.currency
}

/**
 * storeIds empty means the voucher fits any store. maxItemPriceMinor caps the price of an item it
 * may cover. seats is mutable and is not read in the code shown here.
 */
class VoucherSeed(
    val code: String, val name: String, val type: String, val shortDescription: String, val items: Int,
    val maxItemPriceMinor: Int, val currency: String, val validDays: Long, var seats: Int, val storeIds: List<String>,
)

/**
 * itemsLeft counts down as orders use the voucher, and restock gives items back. The voucher is
 * active while itemsLeft > 0 and validTo is still ahead.
 */
class UserVoucher(val id: String, val seed: VoucherSeed, var itemsLeft: Int, val validFrom: Long, val validTo: Long)
class Card(val id: String, val provider: String, val type: String, val lastDigits: String, val expiresAt: Long)

/**
 * profile holds the free-form fields that userJson starts from. The fixed keys userJson adds on
 * top override any profile entry of the same name.
 */
class User(val id: String, var email: String) {
    val profile = LinkedHashMap<String, JsonElement>()
    val favourites = LinkedHashSet<String>()
    val unlockedStores = LinkedHashSet<String>()
    val vouchers = ArrayList<UserVoucher>()
    val cards = ArrayList<Card>()
    /** DailyReminderRequestResponse: the reminder days by day name, none chosen yet. */
    var notificationSettings: JsonObject = obj("daily_reminder" to obj("days" to java.time.DayOfWeek.values().associate { it.name to false }))
    var pushToken: String? = null
    var pendingEmail: String? = null
    var emailVerified = false
    /**
     * Item ids listed here are left out of new_manufacturer_items_for_user.
     */
    val seenManufacturerItems = HashSet<String>()
    /** The referral coupons the user can hand to friends: code -> used. */
    val referralCoupons = LinkedHashMap<String, Boolean>()
    val thirdPartyIds = HashSet<String>()
}

/**
 * One Session object is stored under both its access token and its refresh token. accessExp gates
 * userForAccessToken, and sweep reads both expiry times.
 */
class Session(val access: String, val refresh: String, val userId: String, val accessExp: Long, var refreshExp: Long)

/**
 * Keyed by pollingId in pendingLogins. confirmLogin sets confirmedUserId, and sweep drops the
 * entry 30 minutes after createdAt.
 */
class PendingLogin(val pollingId: String, val email: String, val pin: String, val linkToken: String, val createdAt: Long) {
    var confirmedUserId: String? = null
    var wrongPins = 0
}

class Order(
    val id: String, val user: User, val item: Item, val quantity: Int, val createdAt: Long,
    val pickupStart: Long, val pickupEnd: Long,
) {
    /** RESERVED, PAID, REDEEMED, NOT_COLLECTED, CANCELLED, ABORTED, USER_ABORTED */
    var status = "RESERVED"
    var paymentId: String? = null
    /**
     * Starts as unit price times quantity, for example 399 × 2 = 798 minor units. It is a var, so
     * later steps may change what was actually paid.
     */
    var paidMinor = item.priceMinor * quantity
    var voucher: UserVoucher? = null
    var redeemedAt: Long? = null
    var redeemingUserName: String? = null
    var rating: JsonObject? = null
    var wouldBuyAgain: Boolean? = null
    var address: JsonObject? = null
    var confirmationEmail: String? = null
    /**
     * Built from the last eight characters of the order id, uppercased. An id ending in 9f3e2a7b
     * gives R9F3E2A7B.
     */
    val receiptId = "R" + id.takeLast(8).uppercase()
    /**
     * RESERVED, ABORTED and USER_ABORTED orders never count as purchased.
     */
    val purchased get() = status in setOf("PAID", "REDEEMED", "NOT_COLLECTED", "CANCELLED")
}

class Payment(val id: String, val order: Order, val provider: String, var state: String) {
    var savedCardId: String? = null
}

/**
 * accessTtlSeconds sets both the access expiry and the TTL reported at login. baseUrl is a
 * function, so every built URL uses the base URL current at the time of the call.
 */
class Backend(seedText: String, val accessTtlSeconds: Long, val baseUrl: () -> String) {
    private val rnd = SecureRandom()
    private var clockOffsetMs = 0L
    /**
     * Every time check in the backend goes through now(). Shifting clockOffsetMs therefore ages
     * reservations, logins, sessions, vouchers and pickup windows together.
     */
    fun now() = System.currentTimeMillis() + clockOffsetMs
    /**
     * The offset only ever grows, in milliseconds. advanceClock(901) makes a reservation created
     * just before more than 15 minutes old, so the next sweep aborts it; 900 would not, because
     * sweep requires strictly more than 15 minutes.
     */
    fun advanceClock(seconds: Long) { synchronized(this) { clockOffsetMs += seconds * 1000 } }
    /**
     * Wall time at construction floored to the whole hour, so 10:47:12 becomes 10:00:00. Item
     * windows are measured from here, and the clock offset never moves it.
     */
    private val baseTime = System.currentTimeMillis() / 3_600_000 * 3_600_000

    // ---- seed ----
    val seed = Json.parseToJsonElement(seedText).jsonObject
    /**
     * Missing iso, name or currency makes construction fail through !!. VAT defaults to 0 and the
     * opt-in prompt to false.
     */
    val countries: List<Country> = seed.arr("countries").map {
        val b = Body(it.jsonObject)
        Country(b.s("iso")!!, b.s("name")!!, b.s("currency")!!, b.i("vat_percent") ?: 0, b.b("prompt_for_new_opt_in") ?: false)
    }
    val places: List<Place> = seed.arr("places").map {
        val b = Body(it.jsonObject); Place(b.s("name")!!, b.s("address") ?: "", LatLng(b.d("latitude")!!, b.d("longitude")!!))
    }
    /**
     * The country is looked up case-insensitively. An unknown or missing ISO falls back to the
     * first seeded country. When two stores share an id, associateBy keeps the last one.
     */
    val stores: Map<String, Store> = seed.arr("stores").map {
        val b = Body(it.jsonObject)
        Store(b.s("id")!!, b.s("name")!!, b.s("branch") ?: "", b.s("description") ?: "", LatLng(b.d("latitude")!!, b.d("longitude")!!),
            b.s("street") ?: "", b.s("city") ?: "", b.s("postal_code") ?: "", country(b.s("country_iso")) ?: countries.first(),
            b.s("time_zone") ?: "UTC", b.s("hidden_code"), b.b("manufacturer") ?: false)
    }.associateBy { it.id }
    /**
     * store_id must name a seeded store, or getValue throws during construction. Defaults are a
     * 0–60 minute window, a purchase limit of 1, and an item type taken from the store's
     * manufacturer flag.
     */
    val items: Map<String, Item> = seed.arr("items").map {
        val b = Body(it.jsonObject)
        Item(b.s("id")!!, stores.getValue(b.s("store_id")!!), b.s("name")!!, b.s("description") ?: "", b.s("category") ?: "OTHER",
            b.strings("diet"), b.i("price_minor")!!, b.i("value_minor")!!, b.i("stock") ?: 0,
            (b.i("pickup_start_min") ?: 0).toLong(), (b.i("pickup_end_min") ?: 60).toLong(), b.i("purchase_limit") ?: 1,
            b.s("item_type") ?: if (stores.getValue(b.s("store_id")!!).manufacturer) "MANUFACTURER" else "MAGIC_BAG",
            b.d("rating") ?: 0.0, b.i("rating_count") ?: 0, b.obj("manufacturer_information")?.o)
    }.associateBy { it.id }
    /**
     * Codes are uppercased before keying, so any lookup must uppercase the code as well. Defaults
     * are 1 item, a 0 price cap, EUR, 30 days and 1000 seats.
     */
    val voucherSeeds: Map<String, VoucherSeed> = seed.arr("vouchers").map {
        val b = Body(it.jsonObject)
        VoucherSeed(b.s("code")!!.uppercase(), b.s("name")!!, b.s("type") ?: "CAMPAIGN", b.s("short_description") ?: "",
            b.i("items") ?: 1, b.i("max_item_price_minor") ?: 0, b.s("currency") ?: "EUR", (b.i("valid_days") ?: 30).toLong(),
            b.i("seats") ?: 1000, b.strings("store_ids"))
    }.associateBy { it.code }

    /** Referral: the voucher a friend gets for a user's coupon, and how many coupons a user who has bought something gets. */
    val referralVoucher: VoucherSeed? = (seed["referral"] as? JsonObject)?.let { Body(it).s("voucher_code")?.uppercase()?.let(voucherSeeds::get) }
    /**
     * Zero when the seed has no referral block or no coupons_per_user. With zero, referralCoupons
     * hands out nothing.
     */
    val referralCouponsPerUser = (seed["referral"] as? JsonObject)?.let { Body(it).i("coupons_per_user") } ?: 0

    /**
     * A missing key, or one that is not an array, reads as empty. A seed without "vouchers", for
     * example, loads with no vouchers.
     */
    private fun JsonObject.arr(k: String) = (this[k] as? JsonArray) ?: JsonArray(emptyList())
    /**
     * Case-insensitive match. A null iso matches no country, so callers fall back to
     * countries.first().
     */
    fun country(iso: String?) = countries.firstOrNull { it.iso.equals(iso, true) }

    // ---- state ----
    val users = LinkedHashMap<String, User>()
    /**
     * Both maps hold the same Session instances. Removing a session from only one map leaves it
     * reachable through the other.
     */
    val sessions = HashMap<String, Session>()          // by access token
    val refreshIndex = HashMap<String, Session>()      // by refresh token
    val pendingLogins = LinkedHashMap<String, PendingLogin>()
    val authByEmailTimes = HashMap<String, MutableList<Long>>()
    val directLoginTokens = HashMap<String, String>()  // token -> user id
    val emailTokens = LinkedHashMap<String, Pair<String, String>>() // token -> (user id, e-mail to confirm)
    val orders = LinkedHashMap<String, Order>()
    val payments = HashMap<String, Payment>()
    val supportRequests = LinkedHashMap<String, JsonObject>()
    val refundOffers = HashMap<String, String>()       // refunding uuid -> order id
    val refundChoices = HashMap<String, String>()
    val uploads = ArrayList<JsonObject>()
    val feedback = ArrayList<JsonObject>()
    val sentEmails = ArrayList<Pair<String, String>>() // (to, what)
    /** When true (main), the e-mails the server "sends" (PINs, links, tokens) are printed to stdout. */
    var printMail = false
    /** The message the app settings give on opening the app ("blocking" blocks the app), with its page; null: none. */
    var appOpenMessage: String? = null
    /** A notice the service's operators put above every user's discover feed (user settings' panic_message); null: none. */
    var panicMessage: String? = null
    /**
     * Every mail is recorded in sentEmails. It is printed only when printMail is set.
     */
    fun mail(to: String, what: String) {
        sentEmails += to to what
        if (printMail) println("[mail to $to] $what")
    }
    val eventCounts = LinkedHashMap<String, Int>()
    val exportRequests = ArrayList<String>()
    val businessApplications = ArrayList<JsonObject>()

    fun id() = UUID.randomUUID().toString()
    /**
     * 32 random bytes from SecureRandom as 64 lowercase hex characters. Negative bytes format
     * unsigned, so -1 gives "ff".
     */
    fun token(): String = ByteArray(32).also(rnd::nextBytes).joinToString("") { "%02x".format(it) }
    /**
     * Milliseconds are dropped, and the result is printed as UTC with a Z suffix. 12:00:00.750
     * becomes 12:00:00Z.
     */
    fun iso(ms: Long): String = Instant.ofEpochMilli(ms).truncatedTo(ChronoUnit.SECONDS).toString()

    // ---- users, tokens, logins ----
    fun userByEmail(email: String?) = users.values.firstOrNull { it.email.equals(email?.trim(), true) }

    /**
     * The e-mail is trimmed. The name falls back to the part before '@', and first_name to the
     * first word of the given name, or empty. An unknown country ISO takes the first seeded
     * country.
     */
    fun createUser(email: String, countryIso: String?, name: String? = null): User {
        val u = User(id(), email.trim())
        val c = country(countryIso) ?: countries.first()
        u.profile.putAll(mapOf(
            "user_id" to j(u.id), "name" to j(name ?: email.substringBefore('@')), "first_name" to j(name?.substringBefore(' ') ?: ""),
            "email" to j(u.email), "country_iso" to j(c.iso), "phone_country_code" to j(""), "phone_number" to j(""),
            "is_business" to j(false), "newsletter_opt_in" to j(false),
            "push_notification_opt_in" to j(true), "show_manufacturer_items" to j(items.values.any { it.store.manufacturer }),
            "referral_rewards_gbp" to j(0), "referral_rewards_eur" to j(0), "exp_mail_registered" to j(false),
        ).mapValues { it.value })
        users[u.id] = u
        return u
    }

    /**
     * The profile map comes first. The fixed keys after it win, so user_id and email always
     * reflect the User object. drano_nia is impactKg rounded to the nearest whole number, so 8.1
     * gives 8.
     */
    fun userJson(u: User): JsonObject = JsonObject(u.profile + mapOf(
        "user_id" to j(u.id), "email" to j(u.email), "user_email_verified" to j(u.emailVerified), "my_store_url" to j(myStoreUrl(u)),
        "has_any_vouchers" to j(activeVouchers(u).isNotEmpty()),
        "has_expired_payment_methods" to j(u.cards.any { it.expiresAt < now() }),
        "is_manufacturer_supply_available" to j(items.values.any { it.store.manufacturer }),
        "new_manufacturer_items_for_user" to j(items.values.filter { it.store.manufacturer && it.store.country.iso == u.profile["country_iso"]?.jsonPrimitive?.contentOrNull && it.id !in u.seenManufacturerItems }.map { it.id }),
        "drano_nia" to j(impactKg(u).roundToInt()),
    ))

    /**
     * The phone code suggestion comes from the profile's country_iso through phoneCode. It is
     * empty for countries it does not list.
     */
    fun userSettingsJson(u: User) = obj(
        "is_user_email_verified" to u.emailVerified, "has_active_email_change_request" to (u.pendingEmail != null),
        "show_manufacturer_items" to u.profile["show_manufacturer_items"], "is_business" to u.profile["is_business"],
        "my_store_url" to myStoreUrl(u), "phone_country_code_suggestion" to phoneCode(u.profile["country_iso"]?.jsonPrimitive?.contentOrNull),
        "instagram_url" to baseUrl() + "pages/instagram", "careers_url" to baseUrl() + "pages/careers",
        "education_url" to baseUrl() + "pages/education", "blog_url" to baseUrl() + "pages/blog", "privacy_url" to baseUrl() + "pages/privacy",
        "wants_newsletter" to u.profile["newsletter_opt_in"], "wants_push_notifications" to u.profile["push_notification_opt_in"],
        "has_expired_payment_methods" to u.cards.any { it.expiresAt < now() }, "panic_message" to panicMessage,
    )

    /** A store's user (partner login, or a store signed up through self-onboarding) has a My Store page; others have none. */
    fun myStoreUrl(u: User) = if (u.profile["is_business"]?.jsonPrimitive?.booleanOrNull == true) baseUrl() + "mystore/${u.id}" else null

    /**
     * Only DK, SE, DE and GB have codes. Any other value, including null, gives an empty string.
     */
    private fun phoneCode(iso: String?) = when (iso) { "DK" -> "45"; "SE" -> "46"; "DE" -> "49"; "GB" -> "44"; else -> "" }

    /**
     * open_message_url is present only while appOpenMessage is set. Otherwise both fields are
     * null.
     */
    fun appSettingsJson() = obj(
        "countries" to countries.map { c ->
            obj("iso" to c.iso, "name" to c.name, "prompt_for_new_opt_in" to c.promptForNewOptIn,
                "terms_url" to baseUrl() + "pages/terms/${c.iso}", "privacy_url" to baseUrl() + "pages/privacy/${c.iso}")
        },
        "terms_url" to baseUrl() + "pages/terms", "privacy_url" to baseUrl() + "pages/privacy",
        "manufacturer_terms_url" to baseUrl() + "pages/manufacturer-terms", "user_referral_terms_url" to baseUrl() + "pages/referral-terms",
        "blog_url" to baseUrl() + "pages/blog", "on_app_open_message" to appOpenMessage, "open_message_url" to appOpenMessage?.let { baseUrl() + "pages/message" },
        "is_manufacturer_supply_available" to items.values.any { it.store.manufacturer },
        "purchase_rating_start" to "10:00", "purhase_rating_end" to "21:00", "skip_login_sheet" to false,
    )

    /** Issues a new session (access + refresh token) and answers the LoginResponse form. */
    fun loginResponse(u: User): JsonObject {
        // Each login issues a fresh session. Earlier sessions of the same user stay valid until
        // they expire or revokeUser runs.
        val s = newSession(u)
        return obj("access_token" to s.access, "refresh_token" to s.refresh, "access_token_ttl_seconds" to accessTtlSeconds,
            "user" to userJson(u), "user_settings" to userSettingsJson(u))
    }

    fun newSession(u: User): Session {
        // The access token lives accessTtlSeconds and the refresh token 30 days (2,592,000,000
        // ms). Both are counted from the offset clock.
        val s = Session(token(), token(), u.id, now() + accessTtlSeconds * 1000, now() + 30L * 24 * 3600 * 1000)
        sessions[s.access] = s; refreshIndex[s.refresh] = s
        return s
    }

    /**
     * Gives null for a null, unknown or expired token. A token is expired already at the exact
     * millisecond of accessExp. It also gives null when the user is no longer in users.
     */
    fun userForAccessToken(t: String?): User? {
        val s = sessions[t ?: return null] ?: return null
        if (s.accessExp <= now()) return null
        return users[s.userId]
    }

    /**
     * Removes every session of the user from both indexes, so neither their access tokens nor
     * their refresh tokens work afterwards.
     */
    fun revokeUser(userId: String) {
        sessions.values.removeIf { it.userId == userId }
        refreshIndex.values.removeIf { it.userId == userId }
    }

    fun newPendingLogin(email: String): PendingLogin {
        // The e-mail is trimmed and lowercased. The PIN is zero-padded to six digits, so 4821
        // becomes 004821. The PIN and link token are mailed at once.
        val p = PendingLogin(id(), email.trim().lowercase(), "%06d".format(rnd.nextInt(1_000_000)), token(), now())
        pendingLogins[p.pollingId] = p
        mail(p.email, "login pin ${p.pin}, link token ${p.linkToken}")
        return p
    }

    /**
     * Picks the newest pending login for the e-mail, by insertion order and case-insensitively. It
     * gives null once sweep has removed it.
     */
    fun lastPinFor(email: String) = synchronized(this) { pendingLogins.values.lastOrNull { it.email.equals(email.trim(), true) }?.pin }
    fun lastLinkTokenFor(email: String) = synchronized(this) { pendingLogins.values.lastOrNull { it.email.equals(email.trim(), true) }?.linkToken }
    /**
     * Unlike the two lines above, this one does not trim the e-mail. It takes the most recently
     * added token for that address.
     */
    fun lastEmailTokenFor(email: String) = synchronized(this) { emailTokens.entries.lastOrNull { it.value.second.equals(email, true) }?.key }
    /**
     * Confirms only the newest pending login. It fails when there is none, or when no existing
     * user has that e-mail; no user is created here.
     */
    fun confirmLogin(email: String): Boolean = synchronized(this) {
        val p = pendingLogins.values.lastOrNull { it.email.equals(email.trim(), true) } ?: return false
        p.confirmedUserId = (userByEmail(p.email) ?: return false).id
        true
    }

    /** Housekeeping on every request: expired reservations give their stock back; old logins and sessions go. */
    fun sweep() {
        val t = now()
        // Reservations older than 15 minutes, strictly, become ABORTED. Their stock and any
        // voucher items are returned through restock.
        orders.values.filter { it.status == "RESERVED" && t - it.createdAt > 15 * 60_000 }.forEach { it.status = "ABORTED"; restock(it) }
        pendingLogins.values.removeIf { t - it.createdAt > 30 * 60_000 }
        // A session stays in sessions until both of its tokens have expired. An expired access
        // token is already rejected by userForAccessToken through its time check.
        sessions.values.removeIf { maxOf(it.accessExp, it.refreshExp) <= t }
        refreshIndex.values.removeIf { it.refreshExp <= t }
    }

    // ---- catalogue ----
    fun window(i: Item): Pair<Long, Long> {
        val day = 24 * 3_600_000L
        var start = baseTime + i.startMin * 60_000
        var end = baseTime + i.endMin * 60_000
        // k counts whole days since the base-day end. With baseTime 10:00, startMin 480 and endMin
        // 540, the base window is 18:00–19:00. At 20:30 the result is 1.5 h / 24 h = 0, plus 1, so
        // k is 1 and the window moves to the next day's 18:00–19:00. The rolled end is always
        // later than now.
        val k = if (end > now()) 0 else (now() - end) / day + 1
        // Stock refills only when the day changes. Repeated calls within the same day keep what
        // reservations have taken.
        if (k != i.day) { i.day = k; i.stock = i.initialStock; i.soldOutAt = null }
        start += k * day; end += k * day
        return start to end
    }

    /**
     * A store without a hidden code is visible to anyone. A hidden store is visible only to a
     * signed-in user who has unlocked it.
     */
    fun visible(i: Item, u: User?) = i.store.hiddenCode == null || (u != null && i.store.id in u.unlockedStores)

    /**
     * Amounts go out as minor units with a fixed two decimals, whatever the currency.
     */
    fun price(minor: Int, currency: String) = obj("currency" to currency, "minor_units" to minor, "decimals" to 2)
    /**
     * Kind and id form both the image name and the picture id. picture("item-cover", "i1") points
     * at images/item-cover-i1.png.
     */
    fun picture(kind: String, id: String) = obj("current_url" to baseUrl() + "images/$kind-$id.png", "picture_id" to "$kind-$id")

    /**
     * window runs first, so a refill for a new day takes effect before stock is checked. The order
     * decides the case: for example, stock 2 gives FEW_LEFT and stock 0 gives SOLD_OUT.
     */
    fun itemState(i: Item): String {
        val (_, end) = window(i)
        return when {
            end <= now() -> "SALES_ENDED"
            i.stock <= 0 -> "SOLD_OUT"
            i.stock <= 2 -> "FEW_LEFT"
            else -> "AVAILABLE"
        }
    }

    /**
     * distance is null when no origin is given. itemJson uses 0.0 in that case instead.
     */
    fun storeJson(s: Store, origin: LatLng?) = obj(
        "store_id" to s.id, "store_name" to s.name, "branch" to s.branch, "store_name_and_branch" to "${s.name} - ${s.branch}",
        "description" to s.description, "logo_picture" to picture("store-logo", s.id), "cover_image" to picture("store-cover", s.id),
        "store_location" to locationJson(s), "distance" to origin?.let { distanceKm(it, s.at) },
        "delivery_method" to if (s.manufacturer) "HOME" else "PICKUP", "is_manufacturer" to s.manufacturer,
        "we_care" to false, "store_time_zone" to s.timeZone,
    )

    fun locationJson(s: Store) = obj(
        "address" to obj("street_address" to s.street, "city" to s.city, "postal_code" to s.postalCode,
            "pickup_country" to obj("iso_code" to s.country.iso, "country_name" to s.country.name)),
        "location" to obj("latitude" to s.at.lat, "longitude" to s.at.lng),
    )

    /**
     * window runs before items_available is read, so the stock reported is the one after any daily
     * refill. The rating block appears only when ratingCount > 0.
     */
    fun itemJson(i: Item, u: User?, origin: LatLng?): JsonObject {
        val (start, end) = window(i)
        return obj(
            "information" to obj(
                "item_id" to i.id, "name" to i.name, "description" to i.description, "item_category" to i.category,
                "diet_categories" to i.diet, "packaging_option" to "BAG_ALLOWED",
                "display_price" to price(i.priceMinor, i.currency), "display_value" to price(i.valueMinor, i.currency),
                "cover_picture" to picture("item-cover", i.id), "logo_picture" to picture("store-logo", i.store.id),
                "average_overall_rating" to if (i.ratingCount > 0) obj("rating" to i.rating, "rating_count" to i.ratingCount, "month_count" to 6) else null,
                "show_sales_taxes" to false, "manufacturer_information" to manufacturerInfoJson(i),
            ),
            "store" to storeJson(i.store, origin), "items_available" to i.stock, "favorite" to (u != null && i.id in u.favourites),
            "pickup_interval" to obj("interval_start" to iso(start), "interval_end" to iso(end)),
            "pickup_location" to locationJson(i.store), "purchase_end" to iso(end),
            "sold_out_at" to i.soldOutAt?.let(::iso), "distance" to (origin?.let { distanceKm(it, i.store.at) } ?: 0.0),
            "user_purchase_limit" to i.purchaseLimit, "item_type" to i.itemType, "item_state" to itemState(i),
        )
    }

    /**
     * Adds food_info_url to the seeded object and replaces any key of that name already there. The
     * result is null for items without manufacturer information.
     */
    fun manufacturerInfoJson(i: Item) = i.manufacturerInfo?.let { JsonObject(it + ("food_info_url" to j(baseUrl() + "pages/food-info-${i.id}"))) }

    /**
     * The voucher is detached after its items are credited back, so restocking the same order
     * again does not credit the voucher twice.
     */
    fun restock(o: Order) {
        o.item.stock += o.quantity
        o.item.soldOutAt = null
        o.voucher?.let { it.itemsLeft += o.quantity; o.voucher = null }
    }

    // ---- orders, vouchers, impact ----
    fun orderJson(o: Order): JsonObject {
        val i = o.item
        val vatRate = i.store.country.vatPercent / 100.0
        // The net price is the paid amount divided by 1 plus the VAT rate, rounded. 1250 at 25 %
        // gives 1000 net and 250 tax, and 1190 at 19 % gives 1000 and 190.
        val excl = (o.paidMinor / (1 + vatRate)).roundToInt()
        // The redeem interval runs from 15 minutes before pickup start to 2 hours after pickup
        // end. Charity orders always carry additional information; other orders carry it only once
        // redeemedAt is set.
        return obj(
            "order_id" to o.id, "state" to orderState(o), "cancel_until" to iso(o.pickupStart),
            "confirmation_email" to o.confirmationEmail, "item_id" to i.id, "item_name" to i.name,
            "item_cover" to picture("item-cover", i.id), "item_logo" to picture("store-logo", i.store.id),
            "pickup_interval" to obj("interval_start" to iso(o.pickupStart), "interval_end" to iso(o.pickupEnd)),
            "redeem_interval" to obj("interval_start" to iso(o.pickupStart - 15 * 60_000), "interval_end" to iso(o.pickupEnd + 2 * 3_600_000)),
            "pickup_location" to locationJson(i.store), "store_time_zone" to i.store.timeZone,
            "price_including_taxes" to price(o.paidMinor, i.currency), "price_excluding_taxes" to price(excl, i.currency),
            "total_applied_taxes" to price(o.paidMinor - excl, i.currency), "quantity" to o.quantity,
            "receipt_id" to o.receiptId, "store_id" to i.store.id, "store_name" to i.store.name, "store_branch" to i.store.branch,
            "store_logo" to picture("store-logo", i.store.id), "time_of_purchase" to iso(o.createdAt),
            "would_buy_again" to o.wouldBuyAgain, "is_rated" to (overallScore(o) != null), "can_be_rated" to (o.status == "REDEEMED" || o.status == "PAID" && i.store.manufacturer),
            "overall_rating" to overallScore(o),
            "order_type" to if (i.store.manufacturer) "MANUFACTURER" else if (i.itemType == "CHARITY") "CHARITY" else "REGULAR", "packaging_option" to "BAG_ALLOWED",
            "can_user_supply_packaging" to true, "is_buffet" to false, "show_sales_taxes" to false,
            "user_address" to o.address,
            // A charity order also carries what the crate holds, its manifest, and its pickup document once collected.
            "additional_order_information" to if (i.itemType == "CHARITY") obj("charity_item_description" to i.description,
                "manifest_url" to baseUrl() + "documents/manifest-${o.id}.pdf", "pickup_document_has_been_generated" to (o.redeemedAt != null),
                "redeemed_at" to o.redeemedAt?.let(::iso), "name_of_redeemer" to o.redeemingUserName)
                else o.redeemedAt?.let { obj("redeemed_at" to iso(it), "name_of_redeemer" to o.redeemingUserName) },
        )
    }

    /** The overall stars of the order's OrderRatingItem; null while none was chosen (score 0). */
    fun overallScore(o: Order): Int? = o.rating?.let { Body(it).obj("overall")?.i("score") }?.takeIf { it > 0 }

    /** The order's OrderState wire value. */
    fun orderState(o: Order) = when (o.status) {
        "PAID" -> if (o.pickupEnd + 2 * 3_600_000 < now()) "UNREDEEMED" else "ACTIVE"
        "REDEEMED" -> "REDEEMED"
        "NOT_COLLECTED" -> "NOT_COLLECTED"
        "CANCELLED" -> "REFUNDED_OR_CANCELLED"
        "RESERVED" -> "AUTHORIZED"
        else -> "REFUNDED_OR_CANCELLED"
    }

    /**
     * Uses the same 2-hour grace period as orderState. At exactly pickupEnd plus 2 h the order
     * still counts as active.
     */
    fun isActive(o: Order) = o.status == "PAID" && o.pickupEnd + 2 * 3_600_000 >= now()

    /** A user qualifies for referral once an order of theirs is paid; the coupons are handed out then. */
    fun referralCoupons(u: User): Map<String, Boolean> {
        // Coupons are handed out once: on the first call after the user has a PAID or REDEEMED
        // order, provided a referral voucher is configured. Each code is INVITE- followed by 8
        // uppercase hex characters.
        if (referralVoucher != null && u.referralCoupons.isEmpty() && impactOrders(u).isNotEmpty())
            repeat(referralCouponsPerUser) { u.referralCoupons["INVITE-" + token().take(8).uppercase()] = false }
        return u.referralCoupons
    }

    /**
     * Qualification means coupons exist. With coupons_per_user at 0 no user ever qualifies.
     */
    fun referralResponseJson(u: User) = referralCoupons(u).let { cs ->
        obj("user_qualifies_for_referral" to cs.isNotEmpty(), "unused_referrals" to cs.count { !it.value },
            "user_referral_coupon_responses" to cs.map { (code, used) -> obj("coupon_code" to code, "user_referral_coupon_state" to if (used) "USED" else "UNUSED") })
    }

    /**
     * Only itemsLeft and validTo are checked, so vouchers whose validFrom is still ahead are
     * counted too.
     */
    fun activeVouchers(u: User) = u.vouchers.filter { it.itemsLeft > 0 && it.validTo > now() }

    /**
     * Takes the first fitting voucher in the user's list order. A cap of 500 covers a 450 item but
     * not a 550 one, and currency is not compared.
     */
    fun voucherFor(u: User, i: Item) = activeVouchers(u).firstOrNull {
        it.seed.maxItemPriceMinor >= i.priceMinor && (it.seed.storeIds.isEmpty() || i.store.id in it.seed.storeIds)
    }

    /** VoucherDetails: the highest item price in the voucher's currency (major units), the logo as an image URL. */
    fun voucherJson(v: UserVoucher) = obj(
        "id" to v.id, "name" to v.seed.name, "type" to v.seed.type, "state" to if (v.validFrom > now()) "PENDING" else "ACTIVE",
        "valid_from" to iso(v.validFrom), "valid_to" to iso(v.validTo), "terms_link" to baseUrl() + "pages/voucher-terms",
        "short_description" to v.seed.shortDescription, "items_left" to v.itemsLeft, "max_item_price" to v.seed.maxItemPriceMinor / 100.0,
        "logo" to baseUrl() + "images/voucher-${v.seed.code}.png", "filter_type" to if (v.seed.storeIds.isEmpty()) "NONE" else "WHITELIST",
        "country_id" to countries.firstOrNull { it.currency == v.seed.currency }?.iso,
    )

    /**
     * Matches the user by identity, and counts only PAID and REDEEMED orders.
     */
    fun impactOrders(u: User) = orders.values.filter { it.user === u && it.status in setOf("PAID", "REDEEMED") }
    /**
     * Counts 2.7 kg per unit and rounds to one decimal. Three units give 8.1.
     */
    fun impactKg(u: User): Double = (impactOrders(u).sumOf { it.quantity } * 2.7 * 10).roundToInt() / 10.0

    /**
     * Haversine great-circle distance on a sphere with the mean Earth radius in km. One degree of
     * latitude comes to about 111.2 km.
     */
    fun distanceKm(a: LatLng, b: LatLng): Double {
        val r = 6371.0088
        val dLat = Math.toRadians(b.lat - a.lat); val dLng = Math.toRadians(b.lng - a.lng)
        val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(a.lat)) * cos(Math.toRadians(b.lat)) * sin(dLng / 2).pow(2)
        return 2 * r * asin(sqrt(h))
    }

    /**
     * Year and month of the instant, read in UTC.
     */
    fun yearMonth(ms: Long) = Instant.ofEpochMilli(ms).atZone(ZoneOffset.UTC).let { it.year to it.monthValue }
}

// Replacement backend (stand-in for the app's server): the HTTP side. A JDK HttpServer on 127.0.0.1 that
// routes the app's REST paths (see RemoteApiService) to Backend, checks bearer tokens and writes errors in the
// body form the app reads: {"errors":[{"code":"..."}]}. Usable alone (main) or in-process from JUnit tests.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.*
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** An error answered as {"errors":[{"code":code,"message":message}]} with the given HTTP status. */
class ApiError(val status: Int, val code: String, message: String = code) : RuntimeException(message)

/** A reply: status plus a JSON body (null = no body). */
class Reply(
    val status: Int, val body: JsonElement?, val contentType: String = "application/json; charset=utf-8",
    val raw: ByteArray? = null, val headers: Map<String, String> = emptyMap(),
)

/** One incoming call as the handlers see it. */
class Call(
    val path: String,
    val params: Map<String, String>,
    val body: Body,
    val rawBody: ByteArray,
    val contentType: String,
    val user: User?,
    val accessToken: String?,
    val query: Map<String, String> = emptyMap(),
) {
    fun p(name: String) = params.getValue(name)
    val me: User get() = user ?: throw ApiError(401, "UNAUTHORIZED")
}

/** Lenient view of a JSON request object: each key is looked up in snake_case and then in camelCase. */
class Body(val o: JsonObject) {
    fun el(k: String): JsonElement? = (o[k] ?: o[camel(k)])?.takeIf { it !is JsonNull }
    fun s(k: String): String? = (el(k) as? JsonPrimitive)?.contentOrNull
    fun i(k: String): Int? = (el(k) as? JsonPrimitive)?.let { it.intOrNull ?: it.doubleOrNull?.toInt() ?: it.contentOrNull?.toIntOrNull() }
    fun d(k: String): Double? = (el(k) as? JsonPrimitive)?.let { it.doubleOrNull ?: it.contentOrNull?.toDoubleOrNull() }
    fun b(k: String): Boolean? = (el(k) as? JsonPrimitive)?.let { it.booleanOrNull ?: it.contentOrNull?.toBooleanStrictOrNull() }
    fun obj(k: String): Body? = (el(k) as? JsonObject)?.let(::Body)
    fun strings(k: String): List<String> = (el(k) as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull } ?: emptyList()
    fun first(vararg keys: String): String? = keys.firstNotNullOfOrNull { s(it) }

    companion object {
        val EMPTY = Body(JsonObject(emptyMap()))
        fun camel(k: String) = k.split('_').mapIndexed { i, w -> if (i == 0) w else w.replaceFirstChar(Char::uppercase) }.joinToString("")
    }
}

/** Builds a JSON element from Kotlin values; null map entries are left out. */
fun j(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Enum<*> -> JsonPrimitive(v.name)
    is Map<*, *> -> JsonObject(v.entries.filter { it.value != null }.associate { it.key.toString() to j(it.value) })
    is Iterable<*> -> JsonArray(v.map(::j))
    is Array<*> -> JsonArray(v.map(::j))
    else -> JsonPrimitive(v.toString())
}

fun obj(vararg pairs: Pair<String, Any?>): JsonObject = j(mapOf(*pairs)) as JsonObject

private class Route(val pattern: List<String>, val auth: Boolean, val raw: Boolean, val method: String, val handler: (Call) -> Reply) {
    val literals = pattern.count { !it.startsWith("{") }
    fun match(segs: List<String>): Map<String, String>? {
        if (segs.size != pattern.size) return null
        val out = HashMap<String, String>()
        for ((p, s) in pattern.zip(segs)) {
            if (p.startsWith("{")) out[p.trim('{', '}')] = s else if (p != s) return null
        }
        return out
    }
}

/**
 * The server. [port] 0 picks a free port. [seedJson] overrides the seed file (default: seed.json from the
 * class path, else stubs/server/seed.json). [accessTokenTtlSeconds] sets the access-token lifetime.
 */
class StubServer(private val requestedPort: Int = 0, seedJson: String? = null, accessTokenTtlSeconds: Long = 3600) {
    val backend = Backend(seedJson ?: loadSeed(), accessTokenTtlSeconds) { baseUrl }
    private var http: HttpServer? = null
    private var pool: ExecutorService? = null
    private val routes = ArrayList<Route>()

    val port: Int get() = http?.address?.port ?: requestedPort
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init { backend.registerRoutes(this) }

    /** Registers a POST route; [auth] = a valid bearer token is required; [raw] = body is not JSON. */
    fun post(path: String, auth: Boolean = true, raw: Boolean = false, handler: (Call) -> Reply) = add("POST", path, auth, raw, handler)
    fun get(path: String, auth: Boolean = false, handler: (Call) -> Reply) = add("GET", path, auth, false, handler)
    private fun add(method: String, path: String, auth: Boolean, raw: Boolean, handler: (Call) -> Reply) {
        routes += Route(segments(path), auth, raw, method, handler)
    }

    fun start(): StubServer {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0)
        s.createContext("/") { ex -> ex.use { handle(it) } }
        pool = Executors.newFixedThreadPool(8).also { s.executor = it }
        s.start()
        http = s
        return this
    }

    fun stop() {
        http?.stop(0)
        pool?.shutdownNow()
        http = null
        pool = null
    }

    // ---- test hooks (thin wrappers over Backend) ----
    /** When the server last answered (ms since the epoch), for a test that waits for calls an earlier test left running. */
    @Volatile var lastAnswerAt = 0L
    /** The PIN most recently "e-mailed" to [email] by authByEmail / signUpByEmail. */
    fun lastPinFor(email: String): String? = backend.lastPinFor(email)
    /** The magic-link token most recently "e-mailed" to [email] (for authByRequestToken). */
    fun lastLinkTokenFor(email: String): String? = backend.lastLinkTokenFor(email)
    /** Marks the pending login of [email] confirmed, as the magic link would; polling then answers 200. */
    fun confirmLogin(email: String): Boolean = backend.confirmLogin(email)
    /** The e-mail confirmation token last sent to [email] (for confirmEmail/{token}). */
    fun lastEmailTokenFor(email: String): String? = backend.lastEmailTokenFor(email)
    /** Moves the server clock forward (tokens, reservations, pickup windows). */
    fun advanceClock(seconds: Long) = backend.advanceClock(seconds)
    /** Fills every item's stock up to its seed amount, as a new sales day does (tests sharing one server start alike). */
    fun refillStock() = synchronized(backend) { backend.items.values.forEach { it.stock = it.initialStock; it.soldOutAt = null } }

    private fun segments(path: String) = path.substringBefore('?').trim('/').split('/').filter { it.isNotEmpty() }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            dispatch(ex)
        } catch (e: ApiError) {
            errorReply(e.status, e.code, e.message)
        } catch (e: Exception) {
            e.printStackTrace()
            errorReply(500, "INTERNAL_ERROR", e.toString())
        }
        val bytes = reply.raw ?: reply.body?.toString()?.toByteArray(Charsets.UTF_8)
        reply.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        if (bytes == null) {
            ex.sendResponseHeaders(reply.status, -1)
        } else {
            ex.responseHeaders.add("Content-Type", reply.contentType)
            ex.sendResponseHeaders(reply.status, bytes.size.toLong())
            ex.responseBody.write(bytes)
        }
        lastAnswerAt = System.currentTimeMillis()
    }

    private fun dispatch(ex: HttpExchange): Reply {
        val segs = segments(ex.requestURI.rawPath)
        val method = ex.requestMethod.uppercase()
        val candidates = routes.mapNotNull { r -> r.match(segs)?.let { r to it } }
        if (candidates.isEmpty()) throw ApiError(404, "NOT_FOUND", "no route for /${segs.joinToString("/")}")
        // Literal segments win over {id}: take the candidate with the most literal segments.
        val (route, params) = candidates.filter { it.first.method == method }.maxByOrNull { it.first.literals }
            ?: throw ApiError(405, "METHOD_NOT_ALLOWED")
        val raw = ex.requestBody.readBytes()
        val contentType = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val body = if (route.raw || raw.isEmpty()) Body.EMPTY else {
            val el = try { Json.parseToJsonElement(raw.toString(Charsets.UTF_8)) } catch (e: Exception) {
                throw ApiError(400, "INVALID_REQUEST", "body is not JSON")
            }
            Body(el as? JsonObject ?: JsonObject(emptyMap()))
        }
        // Anonymous routes ignore any token; protected ones need a known, unexpired access token.
        val token = ex.requestHeaders.getFirst("Authorization")?.takeIf { it.startsWith("Bearer ", true) }?.substring(7)?.trim()
        synchronized(backend) {
            backend.sweep()
            val user = if (route.auth) backend.userForAccessToken(token) ?: throw ApiError(401, "UNAUTHORIZED", "missing, unknown or expired access token") else null
            val query = ex.requestURI.rawQuery?.split('&')?.filter { '=' in it }?.associate {
                java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8")
            } ?: emptyMap()
            return route.handler(Call(segs.joinToString("/"), params, body, raw, contentType, user, token, query))
        }
    }

    companion object {
        fun errorReply(status: Int, code: String, message: String? = null) =
            Reply(status, obj("errors" to listOf(obj("code" to code, "message" to (message ?: code)))))

        fun loadSeed(): String =
            StubServer::class.java.getResource("/seed.json")?.readText()
                ?: File("stubs/server/seed.json").takeIf { it.exists() }?.readText()
                ?: error("seed.json not found on the class path nor in stubs/server/")
    }
}

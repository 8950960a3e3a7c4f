/*
 * Checks JSON handling of the model classes with kotlinx.serialization. Server settings must
 * round-trip and choose their URL scheme. Unknown keys and missing required fields must throw
 * SerializationException, and backend field names are snake_case.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ModelJsonTest {

    @Test
    fun serverSettingRoundTripsAndPicksTheScheme() {
        val local = Server(name = "Local", domain = "127.0.0.1:8080", production = false, https = false)
        assertEquals(local, Server.fromJson(local.toJson()))
        // With both production and https false, the scheme is http.
        assertEquals("http://127.0.0.1:8080", local.url)
        // a production server is always reached over https
        assertEquals("https://127.0.0.1:8080", local.copy(production = true).url)
        // fromJson of null gives null instead of throwing.
        assertNull(Server.fromJson(null))
    }

    @Test(expected = SerializationException::class)
    fun serverSettingWithAnUnknownKeyIsRejected() {
        // proxy is not a Server field, so the test passes only if this parse throws.
        Server.fromJson("""{"domain":"127.0.0.1:8080","proxy":true}""")
    }

    @Test
    fun backendNamesAreSnakeCase() {
        val tokens = Json.decodeFromString(
            RefreshTokenResult.serializer(),
            """{"access_token":"a","refresh_token":"r","access_token_ttl_seconds":3600}"""
        )
        // access_token_ttl_seconds is read into a Long, so the expected value is 3600L.
        assertEquals(RefreshTokenResult("a", "r", 3600L), tokens)
        val request = Json.decodeFromString(EmailAuthenticateRequest.serializer(), """{"device_type":"ANDROID","email":"x@y.z"}""")
        assertEquals("x@y.z", request.email)
    }

    @Test(expected = SerializationException::class)
    fun emailLoginRequestNeedsItsDeviceType() {
        // Without device_type the request cannot be decoded, so the test passes only on
        // SerializationException.
        Json.decodeFromString(EmailAuthenticateRequest.serializer(), """{"email":"x@y.z"}""")
    }
}

/*
 * Turns a Retrofit HTTP error into a typed exception. Mapper.fromThrowable reads the error
 * response body as JSON and takes code, message and stack_trace from the first entry of its errors
 * array. Any other throwable, a missing body or a missing code yields null.
 */
package app.api.errors

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.HttpException

data class ApiException(
    val code: String?,
    override val message: String?,
    val stackTrace: String?
) : Throwable(message) {

    object Mapper {
        fun fromThrowable(throwable: Throwable): ApiException? {
            if (throwable !is HttpException) return null

            val responseBody = throwable.response()?.errorBody()?.string()?.trim()?.toString() ?: return null
            return try {
                val errorJson = Json.parseToJsonElement(responseBody)
                val errorsArray = errorJson.jsonObject.get("errors")?.jsonArray
                // An empty errors array makes get(0) throw, and the catch turns that into null, as
                // it does for malformed JSON or a non-object root.
                val firstError = errorsArray?.get(0)?.jsonObject ?: return null
                val code = firstError.get("code")?.jsonPrimitive?.content ?: return null
                ApiException(
                    code = code,
                    message = firstError.get("message")?.jsonPrimitive?.content,
                    stackTrace = firstError.get("stack_trace")?.jsonPrimitive?.content
                )
            } catch (e: Throwable) {
                null
            }
        }
    }
}

/*
 * A one-shot event holder. The handled flag belongs to the instance, so every observer of the same
 * Resource shares it, and only the first caller of getContentIfNotHandled receives the value.
 */
package common

/**
 * Wraps a value posted through LiveData so that it is handled once: observers take the content
 * with [getContentIfNotHandled], which yields it only the first time; [peekContent] reads it
 * without consuming it. Repository calls answer with the [Success] / [Error] forms.
 */
open class Resource<out T>(private val content: T?) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) {
            return null
        }
        // The flag is set before returning, so a null content also counts as handled.
        hasBeenHandled = true
        return content
    }

    fun peekContent(): T? = content

    class Success<out T>(val data: T?) : Resource<T>(data)

    class Error<out T>(val message: String?, val data: T? = null) : Resource<T>(data)
}

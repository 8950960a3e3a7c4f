/*
 * Builds one instance lazily with double-checked locking. A read of the volatile field serves
 * every call once the instance exists, and a synchronized recheck makes sure the creator runs
 * once.
 */
package app.auth

/**
 * Base for a companion object that keeps one instance of T, built on first use from the argument
 * of the first getInstance call; later arguments are ignored.
 */
open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        instance?.let { return it }
        // Rechecked under the lock so two first callers racing here still build only one instance.
        return synchronized(this) {
            instance ?: creator!!(arg).also {
                instance = it
                // The creator is dropped once used, so it holds nothing it captured.
                creator = null
            }
        }
    }
}

/*
 * Holds a repository call's status with optional data and error. The error factory always sets
 * ERROR.
 */
package app.orderview

import network.Status

data class RepositoryResult<T>(
    val status: Status,
    val data: T?,
    val error: Throwable?
) {
    companion object {
        fun <T> error(data: T?, error: Throwable): RepositoryResult<T> {
            return RepositoryResult(Status.ERROR, data, error)
        }
    }
}

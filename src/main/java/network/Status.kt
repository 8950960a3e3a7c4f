/*
 * The three states a repository result can be in. OrderRepository builds its results with SUCCESS.
 */
package network

/** The outcome a repository result carries. */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
}

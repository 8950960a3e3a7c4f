/*
 * value is typed Any?, so reading it as a String or Boolean needs a cast.
 */
package com.app.tgtg.model.remote.discover.request

/**
 * Fixed values sent with every discover request: no experiment and no debug output.
 */
enum class DiscoverRequestConstants(val value: Any?) {
    EXPERIMENT(""),
    DEBUG_MODE(false)
}

package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/**
 * The environment list served at the absolute list URL. An absent entries key decodes as null,
 * and the server picker then shows no choices.
 */
@Serializable
data class EnvironmentListResult(
    val entries: List<Server>? = null
)

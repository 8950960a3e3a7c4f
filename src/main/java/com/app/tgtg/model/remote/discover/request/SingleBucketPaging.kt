/*
 * Page number and page size, sent as a single-bucket request's paging.
 */
package com.app.tgtg.model.remote.discover.request

import kotlinx.serialization.Serializable

@Serializable
data class SingleBucketPaging(
    val page: Int,
    val size: Int
)

package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An image the server hosts; currentUrl is what the views load.
 */
@Parcelize
@Serializable
data class Picture(
    @SerialName("current_url")
    var currentUrl: String? = null,

    @SerialName("picture_id")
    var pictureId: String? = null
) : Parcelable

package com.daltenix.ctc.base

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A chat request sent as given: its headers and its JSON body.
 */
@Keep
data class DirectChatBody(
    val header: Header? = null,
    val body: String = ""
) {
    @Keep
    data class Header(
        @SerializedName("api-key") val api_key: String? = null,
        @SerializedName("content-type") val content_type_2: String? = null
    )
}

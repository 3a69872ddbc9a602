/*
 * Holds a news item's title, link and content, parsed by Gson.
 */
package api

import com.google.gson.annotations.SerializedName

data class NewsResponse(
    @SerializedName("TITLE")
    val title: String?,
    @SerializedName("URL")
    val url: String?,
    @SerializedName("CONTENT")
    val content: String
)

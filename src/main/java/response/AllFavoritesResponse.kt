/*
 * Groups the favourite lines and favourite stops of one response; either list may be null.
 */
package response

import app.favorite.FavoriteStopHolder

import com.google.gson.annotations.SerializedName

data class AllFavoritesResponse(
    @SerializedName("LINES")
    val lines: List<FavoriteLineResponse>?,
    @SerializedName("STOPS")
    val stops: List<FavoriteStopHolder>?
)

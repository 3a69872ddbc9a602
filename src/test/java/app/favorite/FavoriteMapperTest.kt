/*
 * Checks the JSON body built from a favourites snapshot.
 */
package app.favorite

import be.evletor.mivb.mobile.favorite.LineFavorite
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class FavoriteMapperTest {
    @Test
    fun reorderedFavouritesAreSentInTheirOrderWithDefaultDirections() {
        val snapshot = FavoritesSnapshot(
            listOf(LineFavorite("7", "TERMINAL_B"), LineFavorite("1", null)),
            listOf(FavoriteLineData("5001", null, null, null, null, null, null, null))
        )

        // The lines keep the snapshot's order, a null line direction is sent as TERMINAL_A, and a
        // stop with no line gets an empty LINE_ID with TERMINAL_A.
        val body = Gson().toJson(FavoriteMapper.toEntities(snapshot))

        assertEquals(
            """{"LINES":[{"LINE_ID":"7","DIRECTION":"TERMINAL_B"},{"LINE_ID":"1","DIRECTION":"TERMINAL_A"}],""" +
                """"STOPS":[{"DIRECTION":"TERMINAL_A","LINE_ID":"","REFERENCE":"5001"}]}""",
            body
        )
    }
}

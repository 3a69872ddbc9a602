/*
 * Checks that a Search built from a places-only SearchDto keeps its three place tiers through
 * parcelling. Gson parses the reply, Search writes it to a Parcel, and CREATOR reads it back after
 * the position is reset.
 */
package be.evletor.mivb.mobile.search

import android.os.Parcel
import be.evletor.mivb.mobile.itinerary.Place
import com.google.gson.Gson
import dto.SearchDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchTest {

    /** A reply with places only keeps lines null, and the tiers keep their order through a parcel. */
    @Test
    fun placesOnlyReplySurvivesParcel() {
        val dto = Gson().fromJson(
            """{"PLACES":{"STOPAREAS":[{"NAME":"De Brouckère","TYPE":"STOPAREA","LATLNG":{"LAT":50.85,"LNG":4.35}}],
               "GOOGLE_POIS":null,
               "GOOGLE_PLACES":[{"NAME":"Grand-Place","TYPE":"ADDRESS","LATLNG":{"LAT":50.84,"LNG":4.35}}]}}""",
            SearchDto::class.java
        )
        val parcel = Parcel.obtain()
        Search(dto).writeToParcel(parcel, 0)
        // Reading starts at the current position, which writing left at the end; without the reset
        // nothing would be read back.
        parcel.setDataPosition(0)
        val back = Search.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertNull(back.lines)
        assertEquals(listOf("De Brouckère"), back.places.primaryPlaces.map { (it as Place).name })
        assertEquals(0, back.places.secondaryPlaces.size)
        assertEquals(listOf("Grand-Place"), back.places.tertiaryPlaces.map { (it as Place).name })
    }
}

package be.evletor.mivb.mobile.favorite

import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.core.common.ValueHolder
import app.favorite.FavoriteApi
import be.evletor.mivb.mobile.common.LatLng
import be.evletor.mivb.mobile.itinerary.Place
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.retrofit
import stubs.backend.str

/** Add a favourite address (the confirm of AddFavoriteFragment): the place is saved on the profile (REST id-3). */
@RunWith(RobolectricTestRunner::class)
class AddFavoriteJobTest {
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun confirmedAddressIsSavedUnderItsName() {
        val user = backend.accounts.createUser("ann@example.org", "Secret-123")
        val token = backend.accounts.issueUserTokens(user)["TOKEN"] as String
        val model = AddFavoriteViewModel(ApplicationProvider.getApplicationContext())
        // On Android's VM Retrofit calls back on the main thread; here it is told so.
        val retrofit = backend.retrofit(token).newBuilder().callbackExecutor { Handler(Looper.getMainLooper()).post(it) }.build()
        model.favoriteService = retrofit.create(FavoriteApi::class.java)
        model.place = Place("Central Square", "GOOGLE_PLACE", "Central Square 1", LatLng(50.85, 4.35))
        model.nameLiveData.value = "Home"
        model.name = "HOME"

        model.saveFavorite()
        repeat(200) { if (model.loadingLiveData.value !is ValueHolder) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }

        val saved = user.places.single()
        assertEquals("Home", saved.str("NAME"))
        assertEquals("HOME", saved.str("TYPE"))
        // ValueHolder is the save status on which the screen leaves for the search it came from.
        assertTrue("${model.loadingLiveData.value}", model.loadingLiveData.value is ValueHolder)
    }
}

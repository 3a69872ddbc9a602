package app.stop

import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.core.common.StatusResult
import app.core.common.UrlReplacingInterceptor
import app.favorite.FavoriteMapper
import app.favorite.stop.StopStore
import app.favorite.stop.StopsDao
import be.evletor.mivb.mobile.stop.Stop
import be.evletor.mivb.mobile.stop.Timetable
import be.evletor.mivb.mobile.stop.data.StopsRepositoryImpl
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resource.LiveDataFactory
import response.model.StopsApiService
import response.model.StopsService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stopapi.TimetablesService
import stubs.backend.Backend
import timetable.TimetableRepository
import timetable.TimetableServiceCall
import usecase.GetNearbyStops
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.regex.Pattern

/**
 * Pending until the stop model cycle (Stop.java, Line.java, Disruption.java ...) and the stop
 * services' members are in the build; needs StopsHandler listed in Backend.handlers before
 * NetworkHandler. Runs against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class StopsJobsTest {
    private val backend = Backend().start()
    private val token = backend.accounts.issueDeviceToken()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val retrofit = Retrofit.Builder().baseUrl(backend.url)
        .client(OkHttpClient.Builder().addInterceptor(UrlReplacingInterceptor(Pattern.compile("\\bid-\\d+")))
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", token).build()) }.build())
        .addConverterFactory(GsonConverterFactory.create()).build()
    private val stopRepository = StopRepository(context, retrofit.create(StopsService::class.java), unused(),
        StopMapper(), FavoriteMapper())

    @After
    fun stop() = backend.shutdown()

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private fun await(live: androidx.lifecycle.LiveData<StatusResult>): StatusResult {
        var last: StatusResult? = null
        live.observeForever { last = it }
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (last?.status?.name == "SUCCESS" || last?.status?.name == "FAILURE") return last!!
            Thread.sleep(50)
        }
        return last!!
    }

    @Test
    fun nearbyStopsComeNearestFirst() = runBlocking {
        val nearby = GetNearbyStops(StopsRepositoryImpl(unused<StopsDao>(), retrofit.create(StopsApiService::class.java)))
        // Standing at Museum Park: River Gate is 640 m away, Central Square 670 m, the rest beyond 1 km.
        val here = Location("test").apply { latitude = 50.8420; longitude = 4.3590 }
        assertEquals(listOf("Museum Park", "River Gate", "Central Square"), nearby(here, false).getOrThrow().map { it.name })
    }

    @Test
    fun departuresAreTheNextOnesAfterTheClock() {
        backend.accounts.clock = { ZonedDateTime.of(2026, 12, 14, 8, 3, 0, 0, ZoneId.of("Europe/Brussels")).toInstant().toEpochMilli() }
        val handler = Handler(Looper.getMainLooper())
        stopRepository.handler = handler
        val result = await(DeparturesRequest(stopRepository, "1002", "1002", handler).liveData)
        stopRepository.handler = null
        // Metro 1 towards Airport Road leaves Museum Park at 08:02, 08:08, 08:14 ...: 5 and 11 minutes from 08:03.
        val toAirport = (result.data as StopDepartures).nextDepartures.first { it.line.id == "1" && it.direction == "1004" }
        assertEquals(listOf("5", "11"), toAirport.nextDepartures.map { it.time })
    }

    @Test
    fun timetableForTomorrow() {
        val tomorrow = LocalDate.now(ZoneId.of("Europe/Brussels")).plusDays(1)
        val noonUtc = tomorrow.atTime(12, 0).atZone(ZoneId.of("Europe/Brussels")).toInstant().toString()
        val timetables = TimetableRepository(retrofit.create(TimetablesService::class.java))
        val timetable = await(TimetableServiceCall(timetables, "1", "1002", "1004", noonUtc).asLiveData).data as Timetable
        // Timetable keeps the entry's DATE in its direction field (see Timetable(TimetableEntry)).
        assertEquals(tomorrow.toString(), timetable.direction)
        assertEquals(5, timetable.rows.first().rowIndex)
    }

    @Test
    fun outOfOrderLiftIsReported() {
        val group = await(LiveDataFactory(5, stopRepository, "1003").asLiveData).data as StopGroup
        val riverGate: Stop = group.stops.first()
        assertTrue(riverGate.archived) // underground: the equipment block is shown
        assertEquals("PANNE", riverGate.operatorInfo.status)
    }
}

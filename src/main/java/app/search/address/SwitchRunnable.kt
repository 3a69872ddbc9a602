/*
 * Packs many small, unrelated jobs into one Runnable so that a single class can be posted to
 * executors, threads and message targets: the constructor captures an integer tag and two untyped
 * values, and run() casts those values to whatever the chosen branch expects. Branches cover
 * image-capture callbacks, one-time provider hand-off, executor and latch wrappers, app event
 * sending, Firebase performance settings, job completion, work-processor listener notification,
 * and writing a favorites response into local stores. Some branches post further work; tag 4, for
 * example, schedules a new SwitchRunnable with tag 8 on the request's executor. A tag paired with
 * the wrong values fails with ClassCastException only when run() executes, and any tag not listed
 * falls through to the favorites branch.
 */
package app.search.address

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.media.ImageWriter
import androidx.camera.camera2.internal.u3_2
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.m1_2
import androidx.camera.core.s_2
import androidx.lifecycle.l0_2
import be.evletor.mivb.mobile.line.LineDatabase
import be.evletor.mivb.mobile.line.LineItem
import be.evletor.mivb.mobile.search.FilteredSearchViewModel
import app.stop.MultiTypeHolder
import app.stop.StopDataBundle
import favorite.FavoriteLine
import favorite.FavoriteStopEntity
import app.favorites.data.FavoritesDataSources
import lines.LineMapper
import model.LineSummary
import `in`.ViewBindingWrapper
import app.favorite2.FavoritesRepository
import response.AllFavoritesResponse
import app.favorite.stop.StopItem
import store.StopStoreImpl
import widget.update.WidgetUpdater
import worker.TaggedRunnable
import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.mlkit_vision_barcode.e1_2
import com.google.android.gms.internal.mlkit_vision_barcode.ze_2
import app.core.common.NetworkResource
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.TraceMetric
import go.u_2
import i0.g0_2
import i0.h0_2
import i0.i0_2
import i0.x_2
import i0.z_2
import app.task.e0_2
import app.task.f0_2
import app.task.n1_2
import app.task.o1_2
import app.util2.i8_2
import k0.p_2
import po.c0_2
import qv.w_2
import retrofit2.Response
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.CountDownLatch

/**
 * Runs one of several small tasks, chosen by [tag], on the two captured values [first] and [second].
 */
class SwitchRunnable(val tag: Int, val first: Any?, val second: Any?) : Runnable {
    /**
     * Each tag is a distinct constant, so the order of the branches does not matter; each branch
     * performs its own casts of first and second.
     */
    override fun run() {
        when (tag) {
            // The line item is wrapped in a one-element array before it is passed to the bottom
            // sheet's s.d.
            0 -> {
                (first as FilteredSearchViewModel).bottomSheet.s.d(
                    arrayOf(
                        second as LineItem
                    ))
            }
            1 -> {
                val appId = first as String
                val event = second as AppEvent
                // Each stage runs only when ph.a_2.b returns false for its class. Any Throwable is
                // caught and handed to ph.a_2.a together with that same class rather than leaving
                // this branch directly.
                if (!ph.a_2.b(gh.b_2::class.java)) {
                    try {
                        // The value that w_2.c builds from the single event is what gets passed on
                        // with appId under CUSTOM_APP_EVENTS.
                        val events = w_2.c(event)
                        if (!ph.a_2.b(gh.e_2::class.java)) {
                            try {
                                gh.e_2.a.b(
                                    RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS,
                                    appId,
                                    events
                                )
                            } catch (t: Throwable) {
                                ph.a_2.a(t, gh.e_2::class.java)
                            }
                        }
                    } catch (t: Throwable) {
                        ph.a_2.a(t, gh.b_2::class.java)
                    }
                }
            }
            // If callback.g is already set, the image is closed here and not forwarded. Otherwise
            // i8_2.f receives the condition that callback.c.b is done, together with the ordering
            // message, and callback.a() runs; the image then moves on to tag 8 on the request's
            // executor.
            4 -> {
                val capture = first as x_2
                val image = second as m1_2
                val callback = capture.g
                ze_2.a()
                if (callback.g) {
                    image.close()
                } else {
                    i8_2.f("onImageCaptured() must be called before onFinalResult()", callback.c.b.isDone)
                    callback.a()
                    val request = callback.a
                    request.a().execute(SwitchRunnable(8, request, image))
                }
            }
            7 -> (first as g0_2).e.remove(second as z_2)
            // Unlike tag 4, a bitmap that arrives after callback.g is set is dropped without any
            // close or completion check. Otherwise it is wrapped in h0_2 and run on the request's
            // executor.
            5 -> {
                val capture = first as x_2
                val bitmap = second as Bitmap
                val callback = capture.g
                ze_2.a()
                if (!callback.g) {
                    val request = callback.a
                    request.a().execute(h0_2(request, bitmap, 1))
                }
            }
            // An exception passes through the same guard and completion check as tag 4, including
            // callback.a(). It is then forwarded in h0_2 built with 0, where tag 5 uses 1.
            6 -> {
                val capture = first as x_2
                val exception = second as ImageCaptureException
                val callback = capture.g
                ze_2.a()
                if (!callback.g) {
                    i8_2.f("onImageCaptured() must be called before onFinalResult()", callback.c.b.isDone)
                    callback.a()
                    ze_2.a()
                    val request = callback.a
                    request.a().execute(h0_2(request, exception, 0))
                }
            }
            12 -> {
                ((first as Map.Entry<*, *>).key as dn.b_2).a(
                    second as dn.a_2
                )
            }
            // The provider's lock is held throughout. While provider.b is null, the entry itself
            // is queued in provider.a; once provider.b exists, the entry's get() result is added
            // there instead.
            11 -> {
                val provider = first as im.m_2
                val entry = second as vn.c_2
                synchronized(provider) {
                    if (provider.b == null) {
                        provider.a.add(entry)
                    } else {
                        provider.b.add(entry.get())
                    }
                }
            }
            9 -> {
                ih.f_2.a_2.c(
                    first as String?,
                    second as String,
                    FloatArray(0)
                )
            }
            // Allows a single hand-off. provider.b must still be the same object as im.n_2.d, or
            // the call throws. Then, under the lock, the pending value is taken, provider.a is
            // cleared and the delegate is stored, and the handler is invoked with the delegate
            // after the lock is released.
            10 -> {
                val provider = first as im.n_2
                val delegate = second as vn.c_2
                if (provider.b !== im.n_2.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val handler = synchronized(provider) {
                    val pending = provider.a
                    provider.a = null
                    provider.b = delegate
                    pending
                }
                handler.h(delegate)
            }
            13 -> {
                val executor = first as j.i_2
                val task = second as Runnable
                // The finally block calls executor.a() even when the task throws, so a failing
                // task never skips that follow-up.
                try {
                    task.run()
                } finally {
                    executor.a()
                }
            }
            17 -> {
                val surface = first as DeferrableSurface
                val stackTrace = second as String?
                try {
                    // surface.e.get() runs first, so if it fails the shared counter n is not
                    // decremented and the termination call below is skipped.
                    surface.e.get()
                    surface.e(DeferrableSurface.n.decrementAndGet(), DeferrableSurface.m.get(), "Surface terminated")
                } catch (e: Exception) {
                    // The failure is logged with the stack trace captured in second and then
                    // rethrown as IllegalArgumentException. That exception reports the closed flag
                    // c and the use count b, read while surface.a is held.
                    e1_2.c("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stackTrace)
                    synchronized(surface.a) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                surface,
                                surface.c,
                                surface.b,
                            ), e
                        )

                    }
                }

            }
            21 -> p_2.p(
                first as p_2,
                second as androidx.lifecycle.g0_2
            )
            22 -> {
                val task = first as a1.e_2
                val latch = second as CountDownLatch
                // The latch is counted down in finally, so a thread waiting on it is released even
                // if the task throws.
                try {
                    task.run()
                } finally {
                    latch.countDown()
                }
            }
            23 -> {
                val completer = first as androidx.concurrent.futures.b_2
                val future = second as w4.i_2
                // The completer is resolved with null before the future is cancelled with
                // interruption allowed.
                completer.b(null)
                future.cancel(true)
            }
            24 -> {
                (first as l5.j_2).c(second as Typeface)
            }
            25 -> {
                (first as u3_2).onImageReleased(
                    second as ImageWriter
                )
            }
            26 -> {
                this.notifyListeners()
            }
            27 -> {
                // The result of storeLocally() becomes the object of a message with what 0, sent
                // to the target of second.
                val service = first as NetworkResource
                (second as n9.c0_2).obtainMessage(0, service.storeLocally())
                    .sendToTarget()
            }
            28 -> {
                val holder = (first as ViewBindingWrapper).target as MultiTypeHolder
                // The response body must be a List or null; any other body type fails this cast.
                val responses = (second as Response<*>).body() as List<*>?
                val data = holder.secondary as StopDataBundle
                val extra = data.networkHelper.map(responses)

                val store = data.departureStore

                // The departure store and the mapped result go to a newly started plain thread
                // running TaggedRunnable with tag 20, so that work leaves the calling thread.
                Thread(TaggedRunnable(20, store, extra)).start()
            }
            19 -> {
                val observable = first as j0.m1_2
                val update = second as n1_2
                // The update's value reaches observable.b only while observable.a.get() returns
                // true; updates that arrive after that are dropped.
                if (observable.a.get()) {
                    observable.b.j(update.a)
                }
            }
            18 -> {
                val observable = first as o1_2
                val observer = second as j0.m1_2
                observable.a.k(observer)
            }
            15 -> {
                val cameraInfo: s_2 = first as e0_2
                val observer = second as CameraStateObserver
                cameraInfo.cameraState.g(observer)
            }
            16 -> {
                val repository = first as j0.l0_2
                val camera = second as f0_2
                // Under repository.a the camera is removed. Only when it was the last one does
                // e.b(null) run, after which e and d are both set to null.
                synchronized(repository.a) {
                    repository.c.remove(camera)
                    if (repository.c.isEmpty()) {
                        repository.e.b(null)
                        repository.e = null
                        repository.d = null
                    }
                }
            }
            14 -> {
                val camera = first as f0_2
                val observer = second as l0_2
                camera.p().cameraState.k(observer)
            }
            // Opens the shared preferences at most once: an existing settings.a is kept, and a
            // null context leaves it unset. Mode 0 is Context.MODE_PRIVATE.
            2 -> {
                val settings = first as u_2
                val context = second as Context?
                if (settings.a == null && context != null) {
                    settings.a = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            20 -> {
                val trace = first as AppStartTrace
                val builder = second as c0_2
                // The built metric is cast to TraceMetric and passed to trace.b.c under
                // FOREGROUND_BACKGROUND.
                trace.b.c(builder.build() as TraceMetric, ApplicationProcessState.FOREGROUND_BACKGROUND)
            }
            // needsReschedule is false, so the job scheduler treats this job as complete and does
            // not retry it.
            3 -> {
                val service = this.first as JobInfoSchedulerService
                val params = this.second as JobParameters?
                service.jobFinished(params, false)
            }
            8 -> {
                val request = first as i0_2
                val image = second as m1_2?
                Objects.requireNonNull(request.c())
                Objects.requireNonNull(image)
            }
            else -> {
                // Writes a favorites response into the repository's stores in four steps (line
                // list, stop list, stop lines, ordered favorite rows), then refreshes widgets.
                val dataSources = first as FavoritesDataSources
                val response = second as AllFavoritesResponse?
                val repository = dataSources.repository as FavoritesRepository
                // A null response skips every store write but still reaches the widget update at
                // the end.
                if (response != null) {
                    val stores = repository.stores
                    val lineDatabase: LineDatabase = stores.lineDatabase
                    val lines = ArrayList<LineSummary?>()
                    if (response.lines != null) {
                        for (favoriteLine in response.lines) {
                            // Favorite entries whose line is null are left out of the list given
                            // to setLines.
                            if (favoriteLine.line != null) {
                                lines.add(LineMapper.toLineSummary(favoriteLine.line))
                            }
                        }
                    }
                    // When response.lines is null, setLines still receives an empty list.
                    lineDatabase.setLines(lines)
                    val stopStore = stores.stopStore
                    val stopItems = ArrayList<StopItem>()
                    if (response.stops != null) {
                        for (stopResponse in response.stops) {
                            if (stopResponse.stop != null) {
                                val stop = stopResponse.stop
                                stopItems.add(StopItem(stop))
                            }
                        }
                    }
                    (stopStore as StopStoreImpl).saveAll(stopItems)
                    // A second pass over the stops adds each stop's own line through addLine,
                    // skipping null stops, null lines and null summaries.
                    val stopResponses = response.stops
                    if (stopResponses != null) {
                        for (stopResponse in stopResponses) {
                            if (stopResponse != null) {
                                val stop = stopResponse.stop
                                if (stop != null) {
                                    val line = stop.line
                                    if (line != null) {
                                        val summary = LineMapper.toLineSummary(line)
                                        if (summary != null) {
                                            lineDatabase.addLine(summary)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    val favoritesDao = stores.lineDao
                    val favoriteLines = ArrayList<FavoriteLine>()
                    if (response.lines != null) {
                        // A line's position in response.lines is stored as its FavoriteLine index,
                        // so the order is kept. Lines without a direction are skipped but still
                        // use up their index: for lines A, B (no direction) and C, the rows are A
                        // at 0 and C at 2.
                        for (index in 0 until response.lines.size) {
                            val line = response.lines[index].line
                            if (line != null && line.direction != null) {
                                val lineId = line.lineId
                                val direction = line.direction
                                favoriteLines.add(FavoriteLine(lineId, direction, index))
                            }
                        }
                    }
                    favoritesDao.insertAll(favoriteLines)
                    val stopDao = stores.stopDao
                    val favoriteStops = ArrayList<FavoriteStopEntity>()
                    if (response.stops != null) {
                        for (index in 0 until response.stops.size) {
                            // Stops use the same index scheme: a null stop consumes its index
                            // without producing a row. A missing line id or stop id becomes an
                            // empty string instead of dropping the row.
                            val stop = response.stops[index].stop ?: continue
                            var stopId = ""
                            val lineId = if (stop.line != null && stop.line.lineId != null) stop.line.lineId else ""
                            if (stop.stopId != null) {
                                stopId = stop.stopId
                            }
                            // Stops without a known direction fall back to "TERMINAL_B".
                            val direction = if (stop.line != null && stop.line.direction != null) stop.line.direction else "TERMINAL_B"
                            favoriteStops.add(FavoriteStopEntity(lineId, stopId, direction, index))
                        }
                    }
                    stopDao.insertAll(favoriteStops)
                }
                // Runs for null and non-null responses alike, after all the inserts above have
                // been issued.
                WidgetUpdater.update(repository.context)
            }
        }
    }

    /**
     * While processor.k is held, every listener in processor.j receives d with the same id and
     * false.
     */
    private fun notifyListeners() {
        val processor = this.first as androidx.work.impl.a_2
        val id = this.second as v8.j_2
        synchronized (processor.k) {
            for (listener in processor.j) {
                listener.d(id, false)
            }
        }
    }
}

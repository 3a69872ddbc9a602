/*
 * ActionDispatcher implements many single-method callback interfaces so that one class can serve
 * as any of them. Each override casts the captured data to the type that callback needs and
 * forwards the call, so an instance only works for the callback matching its data. In construct,
 * execute, k, m, sendMapLoadingError and run(CameraChangedCoalesced), cartId chooses which cast
 * and action run. The longest path, a(File), parses a weights file into named float tensors,
 * renames them through a mapping, builds a model and hands it to one callback per task. execute
 * runs SQLite transactions that read, purge or reset event-log tables.
 */
package app.dispatch

import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.camera.core.CameraX
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason
import com.google.android.gms.internal.mlkit_vision_barcode.f1_2
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.mapbox.common.OfflineSwitchObserver
import com.mapbox.common.location.GoogleDeviceLocationProvider
import com.mapbox.common.module.MapboxHttpClient
import com.mapbox.maps.CameraChangedCoalesced
import com.mapbox.maps.CameraChangedCoalescedCallback
import com.mapbox.maps.CameraState
import com.mapbox.maps.MapController
import com.mapbox.maps.MapLoadingError
import com.mapbox.maps.MapLoadingErrorDelegate
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.MapboxMapRecorder
import com.mapbox.maps.NativeObserver
import com.mapbox.maps.PlaybackFinished
import com.mapbox.maps.RenderFrameFinished
import com.mapbox.maps.RenderFrameFinishedCallback
import com.mapbox.maps.debugoptions.DebugOptionsController
import com.mapbox.maps.plugin.MapPluginRegistry
import com.mapbox.maps.plugin.scalebar.ScaleBarPluginImpl
import com.mapbox.maps.renderer.MapboxRenderer
import eu.zensarel.ticketingandroidlibrary.decoding.QRCodeAnalyzer
import app.util2.n9_2
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal._UtilJvmKt
import org.json.JSONObject
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.lang.reflect.Constructor
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture

// cartId selects which callback variant this instance performs; data is the captured receiver.
class ActionDispatcher(@JvmField val data: Any?, @JvmField val cartId: Int) : w4.g_2, l0.a_2, ImageAnalysis.Analyzer,
    j0.h1_2, EventListener.Factory, wj.e_2, wj.c_2, ObjectConstructor<Any?>, wj.f_2, OfflineSwitchObserver,
    CameraChangedCoalescedCallback, MapLoadingErrorDelegate, PlaybackFinished, RenderFrameFinishedCallback, g.a_2,
    eh.h_2, ru.b_2, im.e_2, ji.a_2 {

    /**
     * Worked layout example: if the header holds 20, the JSON spans bytes 4..23 and tensor data
     * starts at offset 24. A key with shape [2,3] has size 6 and byteCount 24, so it reads bytes
     * 24..47, and the next key starts at 48. If any stage yields null, no task is scheduled and
     * the method returns quietly.
     */
    override fun a(file: File) {
        @Suppress("UNCHECKED_CAST")
        val tasks = data as List<fh.c_2>

        // File layout: 4-byte little-endian JSON length, JSON of tensor shapes, then the float data.
        val weights: HashMap<String, fh.a_2>? = run parse@{
            // When ph.a_2.b reports true for fh.f_2, the file is not read and weights is null.
            if (ph.a_2.b(fh.f_2::class.java)) {
                return@parse null
            }
            try {
                val stream: InputStream = FileInputStream(file)
                // available() is taken as the file length and sizes the buffer. If readFully gets
                // fewer bytes it throws, and the Exception branch turns that into null.
                val available = stream.available()
                val input = DataInputStream(stream)
                val bytes = ByteArray(available)
                try {
                    input.readFully(bytes)
                } finally {
                    input.close()
                }
                // A file shorter than 4 bytes has no length header. This check runs only after the
                // whole file has been read.
                if (available < 4) {
                    return@parse null
                }
                val header = ByteBuffer.wrap(bytes, 0, 4)
                header.order(ByteOrder.LITTLE_ENDIAN)
                val jsonLength = header.int
                var offset = jsonLength + 4
                // The JSON block must fit inside the file before it is decoded.
                if (available < offset) {
                    return@parse null
                }
                // Malformed JSON throws JSONException, which the Exception branch turns into null.
                val json = JSONObject(String(bytes, 4, jsonLength, mw.b_2.a))
                val names = json.names()
                val count = names.length()
                val keys = arrayOfNulls<String>(count)
                for (index in 0 until count) {
                    keys[index] = names.getString(index)
                }
                // Tensors are read from the data region in sorted key order, not JSON order, so
                // the file must store tensor data in that same order.
                if (count > 1) {
                    Arrays.sort(keys)
                }
                val result = HashMap<String, fh.a_2>()
                for (key in keys) {
                    if (key == null) {
                        continue
                    }
                    val shapeArray = json.getJSONArray(key)
                    val dimensions = shapeArray.length()
                    val shape = IntArray(dimensions)
                    // size is the product of the dimensions. An empty shape array gives size 1,
                    // which is one float.
                    var size = 1
                    for (dimension in 0 until dimensions) {
                        shape[dimension] = shapeArray.getInt(dimension)
                        size *= shape[dimension]
                    }
                    val byteCount = size * 4
                    val end = offset + byteCount
                    // Any tensor running past the end of the file discards the whole map rather
                    // than returning the tensors read so far.
                    if (end > available) {
                        return@parse null
                    }
                    val buffer = ByteBuffer.wrap(bytes, offset, byteCount)
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    val tensor = fh.a_2(shape)
                    // Copies size floats into tensor.c, which fh.a_2(shape) must allocate with at
                    // least that many entries.
                    buffer.asFloatBuffer().get(tensor.c, 0, size)
                    result[key] = tensor
                    offset = end
                }
                result
            } catch (e: Exception) {
                null
            } catch (e: Throwable) {
                ph.a_2.a(e, fh.f_2::class.java)
                null
            }
        }

        // Each weight name is replaced by its mapping entry when one exists and kept otherwise.
        // For example, mapping {a→b} and weights {a, c} give {b, c}. A null mapping makes the
        // result null, but only once the loop runs, so empty weights still produce an empty map.
        // Two names mapping to one key leave whichever HashMap iteration reaches last.
        val renamed: HashMap<String, fh.a_2>? = run rename@{
            if (weights == null) {
                return@rename null
            }
            val result = HashMap<String, fh.a_2>()
            @Suppress("UNCHECKED_CAST")
            val mapping: Map<String, String>? = if (!ph.a_2.b(fh.b_2::class.java)) {
                try {
                    fh.b_2.n as Map<String, String>?
                } catch (e: Throwable) {
                    ph.a_2.a(e, fh.b_2::class.java)
                    null
                }
            } else {
                null
            }
            for ((name, tensor) in weights) {
                val key = if ((mapping ?: return@rename null).containsKey(name)) {
                    mapping[name] ?: return@rename null
                } else {
                    name
                }
                result[key] = tensor
            }
            result
        }

        // A constructor exception leaves model null, so no task is scheduled.
        val model: fh.b_2? = if (renamed == null) {
            null
        } else {
            try {
                fh.b_2(renamed, null)
            } catch (e: Exception) {
                null
            }
        }
        if (model != null) {
            for (task in tasks) {
                // The StringBuilder holds task.a followed by '_'. f_2.l receives it together with
                // task.d and "_rule".
                val ruleName = android.support.v4.media.f_2.l(StringBuilder().append(task.a).append('_'), task.d, "_rule")
                val ruleUri = task.c
                val onDownloaded = androidx.camera.core.y_2(10, task, model)
                // Each task is given task.c, its rule name and a y_2 object that captures the task
                // and the shared model.
                fh.c_2.a_2.b(ruleUri, ruleName, onDownloaded)
            }
        }
    }

    /**
     * If messaging.c is null, the triggered message is dropped without display. Otherwise qn.n_2
     * combines seven fields of messaging.a with the message and its triggering event.
     */
    override fun accept(item: Any?) {
        val messaging = data as gn.u_2
        val triggered = item as un.y_2
        val display = messaging.c
        if (display != null) {
            val message = triggered.a
            val state = messaging.a
            val triggeringEvent = triggered.b
            display.displayMessage(
                message,
                qn.n_2(state.a, state.b, state.c, state.d, state.e, state.f, state.g, message, triggeringEvent)
            )
        }
    }

    override fun analyze(image: ImageProxy) {
        (data as QRCodeAnalyzer).analyze(image)
    }

    override fun apply(input: Any?): com.google.common.util.concurrent.p_2 {
        return (data as a1.d_2).invoke(input) as com.google.common.util.concurrent.p_2
    }

    override fun b(value: Any?) {
        ((data as p2.j1_2).value as dw.c_2).invoke(value)
    }

    /**
     * cartId 12 expects data to be a Constructor. Every other cartId expects a Class.
     */
    override fun construct(): Any? {
        return when (cartId) {
            12 -> ConstructorConstructor.s(data as Constructor<*>)
            else -> ConstructorConstructor.e(data as Class<*>)
        }
    }

    override fun create(call: Call): EventListener {
        return _UtilJvmKt.b(data as EventListener, call)
    }

    /**
     * Only the counter increment happens under reader.a's lock. reader.i runs outside it.
     */
    override fun d(imageReader: j0.i1_2) {
        val reader = data as androidx.camera.core.q1_2
        synchronized(reader.a) {
            reader.c++
        }
        reader.i(imageReader)
    }

    /**
     * Every branch works inside a transaction closed in finally. Changes commit only if
     * setTransactionSuccessful is reached, so an exception rolls the work back.
     */
    override fun execute(): Any? {
        return when (cartId) {
            // The builder starts with empty fields. d0 walks every log_event_dropped row with the
            // b1.d_2 handler, which shares the store, map and builder, and its result is cast to
            // ei.a_2.
            27 -> {
                val store = data as ii.o_2
                ei.a_2.e
                val builder = bo.z_2()
                builder.b = null
                builder.c = ArrayList()
                builder.d = null
                builder.a = ""
                val map = HashMap<Any?, Any?>()
                val database: SQLiteDatabase = store.d()
                database.beginTransaction()
                val metrics = try {
                    val result = ii.o_2.d0(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        b1.d_2(store, map, builder, 8)
                    ) as ei.a_2
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                metrics
            }
            28 -> {
                val store = data as ii.o_2
                // Example: if store.b.a() returns 10,000 and store.d.d is 3,000, the cutoff is
                // 7,000, and events stamped below 7,000 are affected.
                val cutoff = store.b.a() - store.d.d
                val database: SQLiteDatabase = store.d()
                database.beginTransaction()
                val deleted = try {
                    val args = arrayOf(cutoff.toString())
                    val cursor: Cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    // Old events are counted per transport and passed to store.F as
                    // MESSAGE_TOO_OLD before the same rows are deleted. Both steps share the
                    // transaction and the cutoff, so the recorded counts match the deletion.
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.F(count, Reason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // The branch returns the number of deleted rows.
                    val result = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                deleted
            }
            else -> {
                // Here data is an hi.e_2 whose i field is the store. All dropped-event rows are
                // cleared, last_metrics_upload_ms is stamped with store.b.a(), and the branch
                // returns null.
                val store = (data as hi.e_2).i as ii.o_2
                val database: SQLiteDatabase = store.d()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.a())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                null
            }
        }
    }

    override fun g(container: com.bumptech.glide.load.engine.n_2): Any? {
        return FirebaseInAppMessagingRegistrar.a(data as FirebaseInAppMessagingRegistrar, container)
    }

    override fun i(e: Exception) {
        GoogleDeviceLocationProvider.i(data as GoogleDeviceLocationProvider, e)
    }

    /**
     * Each branch stores or uses the completer and returns a descriptive label string.
     */
    override fun k(completer: androidx.concurrent.futures.b_2): Any? {
        return when (cartId) {
            0 -> {
                val listener = data as a0.p_2
                listener.c = completer
                "RequestCompleteListener[$listener]"
            }
            2 -> {
                val cameraX = data as CameraX
                // cameraX.n.e() runs before the repository lock is taken.
                cameraX.n.e()
                val repository = cameraX.a
                val lock = repository.a
                val future: com.google.common.util.concurrent.p_2 = synchronized(lock) {
                    // With no cameras, the existing repository.d future is reused, or l0.l_2.c
                    // when none exists.
                    if (repository.b.isEmpty()) {
                        repository.d ?: l0.l_2.c
                    } else {
                        var deinitFuture: w4.i_2? = repository.d
                        // The deinit future is created once and kept in repository.d, so repeated
                        // calls share it.
                        if (deinitFuture == null) {
                            deinitFuture = n9_2.a(hi.g_2(repository, 3))
                            repository.d = deinitFuture
                        }
                        // Cameras are copied into c, and each release gets a gd.i_2 callback
                        // holding the repository and camera, before b is cleared.
                        repository.c.addAll(repository.b.values)
                        @Suppress("UNCHECKED_CAST")
                        val cameras = repository.b.values as Collection<j0.f0_2>
                        for (camera in cameras) {
                            camera.release().a(gd.i_2(16, repository, camera), f1_2.a())
                        }
                        repository.b.clear()
                        deinitFuture
                    }
                }
                // a1.b_2 runs on executor cameraX.d once the chosen future completes, holding
                // cameraX and the completer.
                future.a(a1.b_2(2, cameraX, completer), cameraX.d)
                "CameraX shutdownInternal"
            }
            else -> {
                (data as b1.s_2).k.set(completer)
                "textureViewImpl_waitForNextFrame"
            }
        }
    }

    /**
     * The task argument is unused. cartId 8 expects an Intent and 9 expects bo.m0_2. Any other
     * cartId cancels the ScheduledFuture without interrupting it if it is running.
     */
    override fun m(task: wj.j_2) {
        when (cartId) {
            8 -> bo.k0_2.b(data as Intent)
            9 -> (data as bo.m0_2).b.d(null)
            else -> (data as ScheduledFuture<*>).cancel(false)
        }
    }

    override fun run() {
        MapboxMapRecorder.a(data as dw.a_2)
    }

    override fun sendMapLoadingError(error: MapLoadingError) {
        // cartId 17 treats data as a NativeObserver. Any other cartId treats it as the MapboxMap.
        when (cartId) {
            17 -> MapboxMap.s(data as NativeObserver, error)
            else -> MapboxMap.v(data as MapboxMap, error)
        }
    }

    override fun statusChanged(status: Boolean) {
        MapboxHttpClient.a(data as MapboxHttpClient, status)
    }

    /**
     * The task argument is ignored. The latch is counted down once per call.
     */
    override fun v(task: wj.j_2): Any? {
        (data as CountDownLatch).countDown()
        return null
    }

    override fun run(coalesced: CameraChangedCoalesced) {
        // cartId 16 routes to the plugin registry and 20 to debug options. Any other cartId passes
        // only the camera state to the scale bar.
        when (cartId) {
            16 -> MapController.b(data as MapPluginRegistry, coalesced)
            20 -> DebugOptionsController.a(data as DebugOptionsController, coalesced)
            else -> {
                val scaleBar = data as ScaleBarPluginImpl
                val cameraState: CameraState = coalesced.cameraState
                scaleBar.a(cameraState)
            }
        }
    }

    override fun run(finished: RenderFrameFinished) {
        MapboxRenderer.c(data as MapboxRenderer, finished)
    }
}

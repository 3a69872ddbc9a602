/*
 * Adapts one object to many callback interfaces, and every override casts target unchecked to the
 * type it needs, so calling a callback that does not match the wrapped target throws
 * ClassCastException. sendRequest posts a gzip-compressed JSON log batch over HTTP and turns the
 * outcome or failure into an UploadResponse. apply encodes a session event as UTF-8 JSON bytes.
 * The other overrides handle an access result, observer removal, camera frames, task completion
 * and success, and location updates. kind is read only by onComplete, where it picks between
 * closing a QR frame proxy and handling a review-info result.
 */
package app.disruption

import android.util.Log
import androidx.camera.core.ImageProxy
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.n_2
import app.core.common.ViewModelTimerTask
import app.task.ImageListener
import app.task.ImageSource
import backend.UploadBackend
import backend.UploadResponse
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.disruption.DisruptionDetailFragment
import callbacks.ResultCallback
import channels.ResultChannel
import channels.ResultSink
import com.google.android.gms.internal.mlkit_vision_barcode.uc_2
import com.google.android.play.core.review.ReviewInfo
import com.google.firebase.encoders.EncodingException
import com.mapbox.common.location.GetLocationCallback
import com.mapbox.common.location.Location
import eu.zensarel.ticketingandroidlibrary.decoding.QRCodeAnalyzer
import forwarding.ImageForwarder
import functions.SuspendFunction2
import json.JsonEncoderConfig
import json.JsonEncoderContext
import requests.UploadRequest
import results.ResultHandler
import sessions.EventLogger
import sessions.SessionEvent
import sessions.SessionEventCodec
import snapshots.SnapshotGlobals
import tasks.PendingTask
import tasks.TaskCompleteListener
import tasks.TaskSuccessListener
import transform.ValueTransformer
import transport.LogBatch
import transport.ResponseReader
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Timer
import java.util.TimerTask
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

class CallbackAdapter(
    val target: Any?,
    val kind: Int,
) : ResultCallback, ValueTransformer, TaskSuccessListener, TaskCompleteListener, ImageListener, n_2,
    GetLocationCallback {

    // Posts the gzip-compressed JSON batch; connection failures map to 500, encoding failures to 400.
    @Throws(IOException::class)
    fun sendRequest(request: UploadRequest): UploadResponse {
        // The backend supplies the read timeout and encoder, and the request supplies URL,
        // optional API key and batch, all cast unchecked.
        val backend = target as UploadBackend
        val url = request.url as URL
        val tag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms, while the read timeout comes from the backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed here; a 301, 302 or 307 goes back to the caller with its
        // Location URL instead.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // These headers describe the body written below as gzip-compressed JSON, and
        // Accept-Encoding lets the reply come gzipped, which is handled after the status check.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is sent only when the request carries a key.
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The nested use blocks close the gzip stream before the connection stream, so the
            // gzip trailer is written before the body ends.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoder = backend.encoder
                    val batch = request.batch as LogBatch
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val config = encoder.config as JsonEncoderConfig
                    // The context takes the encoder config's object encoders, value encoders,
                    // fallback and null handling, so the batch is serialized with the same rules.
                    val context = JsonEncoderContext(
                        writer,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues
                    )
                    context.add(batch)
                    context.finish()
                    // Flushing the JSON writer pushes buffered text into the gzip stream before it
                    // closes, so no buffered text is left out of the body.
                    context.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            // Connection failures become a 500 response with no redirect URL and zero wait.
            uc_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return UploadResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            uc_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return UploadResponse(500, null, 0L)
        } catch (e: EncodingException) {
            uc_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return UploadResponse(400, null, 0L)
        } catch (e: IOException) {
            // These catches must stay in this order: ConnectException and UnknownHostException are
            // IOExceptions and would otherwise be reported as 400.
            uc_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return UploadResponse(400, null, 0L)
        }
        // Reading responseCode waits for the server's reply, and an IOException here is not caught
        // but leaves the method.
        val responseCode = connection.responseCode
        val statusTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        uc_2.a("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        uc_2.a("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // For example, a 307 with a Location header yields UploadResponse(307, that URL, 0).
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val location = connection.getHeaderField("Location")
            return UploadResponse(responseCode, URL(location), 0L)
        }
        // Every other status but 200, including other 2xx codes, returns with no URL and zero
        // wait.
        if (responseCode != 200) {
            return UploadResponse(responseCode, null, 0L)
        }
        connection.inputStream.use { inputStream ->
            val stream: InputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                GZIPInputStream(inputStream)
            } else {
                inputStream
            }
            stream.use {
                // The wait time parsed from the body is returned with the 200, and returning
                // inside use still closes both streams.
                val waitMillis = ResponseReader.read(BufferedReader(InputStreamReader(it))).waitMillis
                return UploadResponse(responseCode, null, waitMillis)
            }
        }
    }

    override fun apply(source: Any?): Any? {
        target as EventLogger
        val event = source as SessionEvent
        // The event is encoded to JSON text and returned as UTF-8 bytes; the log line reports only
        // the event type.
        val json: String = SessionEventCodec.ENCODER.encode(event)
        Log.d("EventGDTLogger", "Session Event Type: " + event.eventType.name)
        return json.toByteArray(Charsets.UTF_8)
    }

    override fun onAccessGranted(value: Any?) {
        val fragment = target as DisruptionDetailFragment
        val isGranted = value as Boolean

        // Only a true value fills the compose view; false leaves the view as it was.
        if (isGranted) {
            val composeView: ComposeView = fragment.binding.composeView
            composeView.setContent {
                SampleView()
            }
        }
    }

    // Removes this observer from the global write observers.
    override fun c() {
        val observer = target as SuspendFunction2
        // The minus operator builds a new collection without this observer, and it is swapped in
        // while holding SnapshotGlobals.lock.
        synchronized(SnapshotGlobals.lock) {
            SnapshotGlobals.writeObservers = SnapshotGlobals.writeObservers - observer
        }
    }

    override fun onImage(reader: ImageSource) {
        val forwarder = target as ImageForwarder
        // Checking closed under forwarder.lock means a frame is acquired and queued only while the
        // forwarder is open.
        synchronized(forwarder.lock) {
            if (!forwarder.closed) {
                val proxy: ImageProxy? = reader.acquireLatest()
                // A null proxy or a null image means there is nothing to forward, and the frame is
                // skipped without notice.
                if (proxy != null) {
                    val image = proxy.image
                    if (image != null) {
                        if (forwarder.overrideTimestamp) {
                            val timestamp = forwarder.timestamp
                            // A timestamp of -1 is skipped, so the image keeps its own timestamp
                            // even when override is on.
                            if (timestamp != -1L) {
                                image.timestamp = timestamp
                            }
                        }
                        forwarder.writer.queueInputImage(image)
                    }
                }
            }
        }
    }

    override fun onComplete(task: PendingTask) {
        // Kind 3 closes the QR frame proxy together with the task; every other kind treats target
        // as MainActivity handling the review-info task.
        when (kind) {
            3 -> {
                QRCodeAnalyzer.closeOnComplete(target as ImageProxy, task)
            }
            else -> {
                val activity = target as MainActivity
                // A failed task leaves reviewInfo and the opening counter untouched.
                if (task.isSuccessful) {
                    activity.reviewInfo = task.result as ReviewInfo
                    val viewModel = activity.mainViewModel()
                    val prefs = viewModel.settingsRepository.preferences.sharedPreferences
                    // Counts app openings once onboarding was seen; from the third one on, schedules the delayed task.
                    var openings = prefs.getInt("APP_OPENING", 0)
                    // Before onboarding is seen the stored count is read but not raised. Example:
                    // stored 2 with onboarding seen gives 3, which is saved, and the timer is then
                    // scheduled.
                    if (prefs.getBoolean("ON_BOARDING_SEEN", false)) {
                        val editor = prefs.edit()
                        openings++
                        editor.putInt("APP_OPENING", openings).apply()
                    }
                    // Once the count is 3 or more, a timer is scheduled on every later successful
                    // task, not only the third.
                    if (openings >= 3) {
                        // Runs once after 60000 ms, one minute, on a new Timer each time, cancelled once it has run.
                        val timer = Timer()
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                try {
                                    // The task runs on the Timer's own background thread, not on
                                    // the main thread.
                                    ViewModelTimerTask(viewModel, 0).run()
                                } finally {
                                    // Cancelling in finally ends the Timer's thread even when the
                                    // task throws.
                                    timer.cancel()
                                }
                            }
                        }, 60000L)
                    }
                }
            }
        }
    }

    override fun onSuccess(result: Any?) {
        QRCodeAnalyzer.deliverResult(target as ResultHandler, result)
    }

    override fun run(location: Location?) {
        val info = target as ResultSink
        // A null location is ignored; otherwise the sink is cast to ResultChannel and offered the
        // location.
        location?.let {
            (info as ResultChannel).offer(location)
        }
    }
}

/*
 * Implements twelve callback interfaces in one class whose constructor argument selector decides
 * which branch the multi-purpose methods take. The methods transform, transfer, e and
 * applyFeatureToggle switch on selector, while the other overrides ignore it. An instance holds no
 * state besides selector, so every call on it takes the same branch of each method. Results go
 * straight back to callers, and side effects land in shared singletons such as CrashHandler,
 * ShieldState, CrashGuard and AnrReportSender. Unlisted selector values fall back per method: a
 * pass-through, the GCM-SIV key parser, or the ANR report path.
 */
package app.graphics

import android.app.Person
import android.database.Cursor
import android.graphics.SurfaceTexture
import android.util.Base64
import android.util.Log
import android.view.Surface
import android.window.OnBackInvokedDispatcher
import androidx.camera.camera2.internal.v2_2
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Consumer
import app.aead.EaxParameters
import app.aead.GcmParameters
import app.aead.GcmSivParameters
import app.aead.Variant
import app.animation.TimingCurve
import app.anr.AnrDetector
import app.anr.AnrReportSender
import app.builder.KeyBuilder
import app.bytes.ByteWrapper
import app.colorspace.ColorSpaceCatalog
import app.colorspace.DoubleTransform
import app.components.RegistrarProcessor
import app.crash.CrashHandler
import app.events.Event
import app.events.EventListener
import app.features.FeatureCallback
import app.features.ResponseMapper
import app.features.SdkUtils
import app.functions.UnaryFunction
import app.futures.CompleterResolver
import app.guard.CrashGuard
import app.instrument.ReportFiles
import app.keys.ParsedKey
import app.keyset.EaxKeyMessage
import app.keyset.GcmSivKeyMessage
import app.keyset.KeyValueMessage2
import app.logging.Logger
import app.mapping.Mapper
import app.priority.PriorityCodes
import app.reports.ErrorReport
import app.sdk.BatchTask
import app.sdk.RequestBatch
import app.sdk.SdkContext
import app.sdk.SdkState
import app.secret.KeyMaterial
import app.shield.ReportCallback
import app.shield.ShieldState
import app.storage.StoreFunction
import app.tasks.FailureListener
import app.transport.ContextBuilder
import com.facebook.GraphRequest
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentData
import com.google.android.datatransport.Priority
import com.google.crypto.tink.internal.t_2
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.q_2
import com.google.firebase.components.ComponentRegistrar
import java.io.File
import java.security.GeneralSecurityException
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The selector only picks a branch inside each switching method: Dispatcher(10) changes transform,
 * while its transfer still returns x unchanged.
 */
class Dispatcher(@JvmField val selector: Int) :
    StoreFunction,
    Mapper,
    TimingCurve,
    FailureListener,
    EventListener,
    RegistrarProcessor,
    CompleterResolver,
    DoubleTransform,
    Preview.SurfaceProvider,
    UnaryFunction,
    FeatureCallback,
    com.google.crypto.tink.internal.d_2 {

    /**
     * Returns the registrar's own components list without filtering or copying it here.
     */
    override fun getComponents(componentRegistrar: ComponentRegistrar): List<*> =
        componentRegistrar.components

    /**
     * Output equals input for every value, e.g. 0.3 gives 0.3.
     */
    override fun identity(l: Float): Float = l

    override fun transform(input: Any?): Any? =
        when (selector) {
            // Builds one context per row from the cursor's current position onward; rows already
            // passed before the call are not revisited, and column 0 is never read.
            10 -> {
                val cursor = input as Cursor
                val list = ArrayList<Any?>()
                while (cursor.moveToNext()) {
                    val builder = ContextBuilder()
                    builder.priority = Priority.DEFAULT
                    // A single row with a null backend name aborts the whole conversion with
                    // NullPointerException, and the list built so far is lost.
                    val backendName = cursor.getString(1)
                        ?: throw NullPointerException("Null backendName")
                    builder.backendName = backendName
                    builder.priority = PriorityCodes.fromValue(cursor.getInt(2))
                    val extras = cursor.getString(3)
                    // Column 3 holds Base64 text decoded with flags 0; a null stays null, and
                    // malformed text makes Base64.decode throw IllegalArgumentException.
                    builder.extras = if (extras == null) null else Base64.decode(extras, 0)
                    list.add(builder.build())
                }
                list
            }
            else -> input
        }

    override fun transfer(x: Double): Double =
        when (selector) {
            // Piecewise curve: magnitudes below the threshold are divided by a constant, and
            // larger ones are raised to 0.41666… = 1/2.4 and then offset and scaled. Example:
            // 0.002 gives about 0.0258, and 0.214 gives about 0.5.
            2 -> {
                // Works on the magnitude and restores the sign with copySign, so f(-x) equals
                // -f(x).
                val d = if (x < 0.0) -x else x
                Math.copySign(
                    if (d >= 0.0031308049535603718)
                        (Math.pow(d, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                    else d / 0.07739938080495357,
                    x
                )
            }
            // Uses the same constants as case 2 in reverse, so the two cases undo each other; the
            // linear pieces meet because 0.04045 × 0.0773993808 ≈ 0.0031308. Example: 0.5 gives
            // (0.4739336 + 0.0521327)^2.4 ≈ 0.214, and -0.5 gives about -0.214.
            3 -> {
                val d = if (x < 0.0) -x else x
                Math.copySign(
                    if (d >= 0.04045) Math.pow(0.9478672985781991 * d + 0.05213270142180095, 2.4)
                    else d * 0.07739938080495357,
                    x
                )
            }
            // Cases 4 and 6 call the forward catalog functions and cases 5 and 7 the inverse ones,
            // each pair sharing one parameter set.
            4 -> ColorSpaceCatalog.forwardUnity(ColorSpaceCatalog.UnityParameters, x)
            5 -> ColorSpaceCatalog.inverseUnity(ColorSpaceCatalog.UnityParameters, x)
            6 -> ColorSpaceCatalog.forwardPq(ColorSpaceCatalog.PqParameters, x)
            7 -> ColorSpaceCatalog.inversePq(ColorSpaceCatalog.PqParameters, x)
            else -> x
        }

    /**
     * The error is only logged, never rethrown, so a failed settings fetch does not reach the
     * caller.
     */
    override fun onError(e: Exception?) {
        Logger.DEFAULT.error("Error fetching settings.", e)
    }

    override fun onEvent(event: Event?) {
    }

    /**
     * Fails the completer, since expedited work needs an implementation of
     * `getForegroundInfoAsync()`.
     *
     * @param completer The completer to fail
     * @return A label for the failed future
     */
    override fun failForegroundInfo(completer: CallbackToFutureAdapter.Completer<*>): Any? {
        val error = IllegalStateException(
            "Expedited WorkRequests require a ListenableWorker to provide an implementation for" +
                    "`getForegroundInfoAsync()`"
        )
        // The completer fails before the method returns, so anyone waiting on the future sees the
        // IllegalStateException at once.
        completer.setException(error)
        return "default failing getForegroundInfoAsync"
    }

    /**
     * Provides a surface backed by a detached [SurfaceTexture] sized to the request; both are
     * released once the surface is no longer used.
     *
     * @param previewSurfaceRequest Surface request from the CameraX library
     */
    override fun onSurfaceRequested(previewSurfaceRequest: SurfaceRequest) {
        // Get the correct surface size
        val resolution = previewSurfaceRequest.resolution
        val surfaceTexture = SurfaceTexture(0)
        // The buffer matches the requested resolution, so the producer writes frames at that size
        // rather than at a default size.
        surfaceTexture.setDefaultBufferSize(resolution.width, resolution.height)
        surfaceTexture.detachFromGLContext()
        val surface = Surface(surfaceTexture)

        // The release callback ignores the Result it receives, so the surface and texture are
        // freed whatever outcome is reported.
        previewSurfaceRequest.provideSurface(
            surface,
            com.google.android.gms.internal.mlkit_vision_barcode.f1_2.a(),
            Consumer<SurfaceRequest.Result> {
                surface.release()
                surfaceTexture.release()
            }
        )
    }

    /** Parses a serialized AES-EAX, AES-GCM or AES-GCM-SIV key, chosen by [selector]. */
    @Throws(GeneralSecurityException::class)
    override fun e(serializedKey: t_2): ParsedKey {
        // Selector 27 parses EAX keys and 28 parses GCM keys; any other value, say 0, parses
        // GCM-SIV keys.
        when (selector) {
            27 -> {
                // This check sits outside the try and throws IllegalArgumentException, not
                // GeneralSecurityException, so callers that catch only the latter will not catch a
                // wrong type.
                if (serializedKey.a != "type.googleapis.com/google.crypto.tink.AesEaxKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to AesEaxParameters.parseParameters")
                }
                // Only protobuf parse failures are converted into GeneralSecurityException, and
                // their cause is dropped; the version, size and prefix errors below propagate as
                // thrown.
                try {
                    val format =
                        EaxKeyMessage.parseFrom(
                            q_2.b(), serializedKey.c)
                    if (format.version != 0) {
                        throw java.security.GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    var variant: Variant = Variant.EAX_NO_PREFIX
                    val keySize: Int = format.keyValue.size()
                    // A 20-byte key, for example, fails with InvalidAlgorithmParameterException, a
                    // GeneralSecurityException subclass that passes the catch below untouched.
                    if (keySize != 16 && keySize != 24 && keySize != 32) {
                        throw java.security.InvalidAlgorithmParameterException(
                            java.lang.String.format(
                                "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are" + " supported",
                                keySize))
                    }
                    // Unlike the GCM branch, the IV size comes from the message and must be 12 or
                    // 16 bytes.
                    val ivSize: Int = format.params.ivSize
                    if (ivSize != 12 && ivSize != 16) {
                        throw java.security.GeneralSecurityException(
                            java.lang.String.format(
                                "Invalid IV size in bytes %d; acceptable values have 12 or 16" +
                                    " bytes",
                                ivSize))
                    }
                    // LEGACY and CRUNCHY map to the same variant; every branch that does not throw
                    // overwrites the initial variant, and unknown types report their numeric
                    // value.
                    when (serializedKey.e) {
                        OutputPrefixType.TINK -> variant = Variant.EAX_TINK
                        OutputPrefixType.CRUNCHY -> variant = Variant.EAX_CRUNCHY
                        OutputPrefixType.LEGACY -> variant = Variant.EAX_CRUNCHY
                        OutputPrefixType.RAW -> variant = Variant.EAX_NO_PREFIX
                        else -> throw java.security.GeneralSecurityException(
                            "Unable to parse OutputPrefixType: " + serializedKey.e.number)
                    }
                    // 16-byte tag
                    val parameters = EaxParameters(keySize, ivSize, 16, variant)
                    val builder = KeyBuilder(25)
                    builder.keyBytes = null
                    builder.idRequirement = null
                    builder.parameters = parameters
                    builder.keyBytes = KeyMaterial(
                        ByteWrapper.wrap(
                            format.keyValue.h()))
                    builder.idRequirement = serializedKey.f
                    return builder.buildEax()
                } catch (e: InvalidProtocolBufferException) {
                    throw java.security.GeneralSecurityException("Parsing AesEaxcKey failed")
                }
            }
            28 -> {
                // Same checks as the EAX branch, except that no IV size is read from the message;
                // the IV and tag sizes are fixed below instead.
                if (serializedKey.a != "type.googleapis.com/google.crypto.tink.AesGcmKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to AesGcmParameters.parseParameters")
                }
                try {
                    val protoKey =
                        KeyValueMessage2.parseFrom(
                            q_2.b(), serializedKey.c)
                    if (protoKey.version != 0) {
                        throw java.security.GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    var variant: Variant = Variant.GCM_NO_PREFIX
                    val keySize: Int = protoKey.keyValue.size()
                    if (keySize != 16 && keySize != 24 && keySize != 32) {
                        throw java.security.InvalidAlgorithmParameterException(
                            java.lang.String.format(
                                "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are" + " supported",
                                keySize))
                    }
                    when (serializedKey.e) {
                        OutputPrefixType.TINK -> variant = Variant.GCM_TINK
                        OutputPrefixType.CRUNCHY -> variant = Variant.GCM_CRUNCHY
                        OutputPrefixType.LEGACY -> variant = Variant.GCM_CRUNCHY
                        OutputPrefixType.RAW -> variant = Variant.GCM_NO_PREFIX
                        else -> throw java.security.GeneralSecurityException(
                            "Unable to parse OutputPrefixType: " + serializedKey.e.number)
                    }
                    // 12-byte IV, 16-byte tag
                    val parameters = GcmParameters(keySize, 12, 16, variant)
                    val builder = KeyBuilder(26)
                    builder.keyBytes = null
                    builder.idRequirement = null
                    builder.parameters = parameters
                    builder.keyBytes = KeyMaterial(
                        ByteWrapper.wrap(
                            protoKey.keyValue.h()))
                    builder.idRequirement = serializedKey.f
                    return builder.buildGcm()
                } catch (e: InvalidProtocolBufferException) {
                    throw java.security.GeneralSecurityException("Parsing AesGcmKey failed")
                }
            }
            else -> {
                if (serializedKey.a != "type.googleapis.com/google.crypto.tink.AesGcmSivKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to AesGcmSivParameters.parseParameters")
                }
                try {
                    val protoKey =
                        GcmSivKeyMessage.parseFrom(
                            q_2.b(), serializedKey.c)
                    if (protoKey.version != 0) {
                        throw java.security.GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    var variant: Variant = Variant.SIV_NO_PREFIX
                    val keySize: Int = protoKey.keyValue.size()
                    // GCM-SIV accepts only 16- or 32-byte keys, so a 24-byte key that is valid in
                    // the other two branches is rejected here.
                    if (keySize != 16 && keySize != 32) {
                        throw java.security.InvalidAlgorithmParameterException(
                            java.lang.String.format(
                                "Invalid key size %d; only 16-byte and 32-byte AES keys are" + " supported",
                                keySize))
                    }
                    when (serializedKey.e) {
                        OutputPrefixType.TINK -> variant = Variant.SIV_TINK
                        OutputPrefixType.CRUNCHY -> variant = Variant.SIV_CRUNCHY
                        OutputPrefixType.LEGACY -> variant = Variant.SIV_CRUNCHY
                        OutputPrefixType.RAW -> variant = Variant.SIV_NO_PREFIX
                        else -> throw java.security.GeneralSecurityException(
                            "Unable to parse OutputPrefixType: " + serializedKey.e.number)
                    }
                    // These parameters carry only the key size and the variant; no IV or tag size
                    // is passed.
                    val parameters = GcmSivParameters(keySize, variant)
                    val builder = KeyBuilder(27)
                    builder.keyBytes = null
                    builder.idRequirement = null
                    builder.parameters = parameters
                    builder.keyBytes = KeyMaterial(
                        ByteWrapper.wrap(
                            protoKey.keyValue.h()))
                    builder.idRequirement = serializedKey.f
                    return builder.buildGcmSiv()
                } catch (e: InvalidProtocolBufferException) {
                    throw java.security.GeneralSecurityException("Parsing AesGcmSivKey failed")
                }
            }
        }
    }

    override fun applyFeatureToggle(enabled: Boolean) {
        // Every branch does nothing when enabled is false; 22 installs the crash handler and sends
        // crash shield files, 23 sends error reports, and any other value starts ANR reporting.
        when (selector) {
            22 -> {
                if (enabled) {
                    // The lock serializes installs, so two concurrent enables cannot both see a
                    // null instance and replace the default handler twice.
                    synchronized(CrashHandler.lock) {
                        // Pending reports are flushed before the already-installed check, so each
                        // repeated enable still sends them while the SDK is ready.
                        if (SdkState.isReady()) {
                            CrashHandler.sendPendingReports()
                        }
                        if (CrashHandler.instance != null) {
                            Log.w(CrashHandler.TAG, "Already enabled!")
                        } else {
                            // The current default handler is captured before replacement and
                            // passed to the new CrashHandler.
                            val previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                            CrashHandler.instance = CrashHandler(previousExceptionHandler, null)
                            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance)
                        }
                    }
                    if (ResponseMapper.isEnabled(FeatureManager.Feature.CrashShield)) {
                        ShieldState.enabled = true
                        // ShieldState.enabled is set even when the SDK is not ready or is
                        // restricted; only the file upload waits on these conditions.
                        if (SdkState.isReady() && !SdkUtils.isRestricted()) {
                            val file = ReportFiles.reportDir()
                            // A missing directory and a null from listFiles both give an empty
                            // array, so neither produces requests.
                            val files: Array<File> = if (file == null) {
                                arrayOf()
                            } else {
                                file.listFiles(com.google.firebase.crashlytics.internal.common.g_2(5)) ?: arrayOf()
                            }
                            val requests = ArrayList<GraphRequest>()
                            for (reportFile in files) {
                                val data = InstrumentData(reportFile, null)
                                // Only files for which data.a() returns true become requests; the
                                // rest are skipped.
                                if (data.a()) {
                                    val payload = JSONObject()
                                    try {
                                        payload.put("crash_shield", data.toString())
                                        // The graph path is the application id followed by
                                        // "/instruments", e.g. 123 gives "123/instruments".
                                        val path = String.format("%s/instruments", SdkContext.applicationId())
                                        val callback = ReportCallback(data, 0)
                                        requests.add(GraphRequest.newPostRequest(null, path, payload, callback))
                                    } catch (e: JSONException) {
                                    }
                                }
                            }
                            // No batch is built when no file qualified, so an empty directory
                            // causes no network work.
                            if (requests.isNotEmpty()) {
                                val batch = RequestBatch(requests)
                                SdkUtils.prepare(batch)
                                // The batch runs on the SDK executor, so this method returns
                                // before any request finishes.
                                BatchTask(batch).executeOnExecutor(SdkContext.executor())
                            }
                        }
                        CrashGuard.enabled = true
                    }
                    ResponseMapper.isEnabled(FeatureManager.Feature.ThreadCheck)
                }
            }
            23 -> {
                if (enabled) {
                    if (SdkState.isReady() && !SdkUtils.isRestricted()) {
                        val file = ReportFiles.reportDir()
                        val files: Array<File> = if (file == null) {
                            arrayOf()
                        } else {
                            file.listFiles(com.google.firebase.crashlytics.internal.common.g_2(6)) ?: arrayOf()
                        }
                        val reports = ArrayList<ErrorReport>()
                        for (reportFile in files) {
                            val report = ErrorReport(reportFile)
                            // Reports missing either a message or a timestamp are dropped before
                            // sorting.
                            if (report.message != null && report.timestamp != null) {
                                reports.add(report)
                            }
                        }
                        // Sorting happens before the cap, so the comparator's order decides which
                        // reports make the cut.
                        reports.sortWith(v2_2(10))
                        // at most 1000 reports are sent
                        val array = JSONArray()
                        var i = 0
                        // With 1,500 valid reports, indices 0 to 999 of the sorted list go into
                        // the array and the rest are left out of this request.
                        while (i < reports.size && i < 1000) {
                            array.put(reports[i])
                            i++
                        }
                        // Sent under the key "error_reports", with a callback that receives the
                        // sorted report list.
                        ReportFiles.sendReports("error_reports", array, ReportCallback(reports, 1))
                    }
                }
            }
            else -> {
                if (!enabled) {
                    return
                }
                val clazz = AnrReportSender::class.java

                synchronized(clazz) {
                    // A guarded class returns at once without touching the sent flag, so a later
                    // call can still proceed.
                    if (CrashGuard.isGuarded(clazz)) return
                    try {
                        // getAndSet lets only the first caller through; nothing here resets the
                        // flag, so later enables skip this block.
                        if (!AnrReportSender.reportsSent.getAndSet(true)) {
                            // The flag is already set even when the SDK is not ready, so reports
                            // skipped here are not retried by this method.
                            if (SdkState.isReady()) {
                                AnrReportSender.sendReports()
                            }

                            if (!CrashGuard.isGuarded(AnrDetector::class.java)) {
                                try {
                                    // The check task runs immediately and then with a 500 ms gap
                                    // between the end of one run and the start of the next.
                                    AnrDetector.scheduler.scheduleWithFixedDelay(
                                        AnrDetector.checkTask, 0L, 500, TimeUnit.MILLISECONDS)
                                } catch (e: Throwable) {
                                    CrashGuard.handleThrowable(e, AnrDetector::class.java)
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        // Any Throwable, Errors included, goes to CrashGuard.handleThrowable with
                        // this class instead of propagating to the caller.
                        CrashGuard.handleThrowable(e, clazz)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Both helpers are plain casts that throw if value is null or of another type.
         */
        @JvmStatic
        fun asPerson(value: Any?): Person = value as Person

        @JvmStatic
        fun asBackInvokedDispatcher(value: Any?): OnBackInvokedDispatcher = value as OnBackInvokedDispatcher
    }
}

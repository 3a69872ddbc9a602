/*
 * Uploads stored ANR reports. sendReports lists the files in the reports directory, wraps each as
 * InstrumentData, filters them with a() and sorts them with v2_2(7). It posts up to five as a JSON
 * array under "anr_reports", and the response goes to an InstrumentUploadCallback of kind 0. Any
 * throwable is routed to CrashGuard.
 */
package app.anr

import androidx.camera.camera2.internal.v2_2
import app.util2.InstrumentUtils
import app.crash.CrashGuard
import com.facebook.internal.instrument.InstrumentData
import com.google.firebase.crashlytics.internal.common.g_2
import app.data.LinesStopsEntity
import org.json.JSONArray
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

object AnrReportSender {

    @JvmField
    val reportsSent = AtomicBoolean(false)

    @JvmStatic
    fun sendReports() {
        if (CrashGuard.isCrashing(AnrReportSender::class.java)) return

        try {
            if (LinesStopsEntity.isRestricted()) return

            val reports = InstrumentUtils.reportsDir()
                ?.listFiles(g_2(4)) ?: emptyArray()

            val instruments = reports.map { InstrumentData(it, null) }
                .filter { it.a() }
                .sortedWith(v2_2(7))

            // Send at most the first five reports
            val size = min(instruments.size, 5)

            val reportsArray = JSONArray().apply {
                0.until(size).forEach { put(instruments[it]) }
            }

            InstrumentUtils.post(
                "anr_reports",
                reportsArray,
                InstrumentUploadCallback(instruments, 0)
            )
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, AnrReportSender::class.java)
        }
    }
}

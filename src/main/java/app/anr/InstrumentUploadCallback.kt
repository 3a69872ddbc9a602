/*
 * Deletes uploaded instruments once the server confirms the upload. Confirmation needs response.c
 * to be null and response.d to hold "success" as true; otherwise every instrument stays. kind
 * selects the branch: 0 checks and reports through CrashGuard for AnrReportSender, and any other
 * value does not.
 */
package app.anr

import app.util2.InstrumentUtils
import app.crash.CrashGuard
import app.graph.ResponseCallback
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONException

internal class InstrumentUploadCallback(
    private val instruments: List<InstrumentData>,
    private val kind: Int
) : ResponseCallback {
    override fun onResponse(response: GraphResponse) {
        when (kind) {
            0 -> {
                val uploaded = instruments
                if (CrashGuard.isCrashing(AnrReportSender::class.java)) return
                try {
                    if (response.c != null) return
                    val jsonObject = response.d
                    // A missing or non-boolean "success" makes getBoolean throw JSONException,
                    // which is caught and ignored, so nothing is deleted.
                    if (jsonObject?.getBoolean("success") != true) return

                    for (instrument in uploaded) {
                        InstrumentUtils.delete(instrument.a)
                    }
                } catch (_: JSONException) {

                } catch (t: Throwable) {
                    CrashGuard.handleThrowable(t, AnrReportSender::class.java)
                }
            }

            else -> {
                val uploaded = instruments
                // Only JSONException is caught here; any other throwable reaches the caller.
                try {
                    if (response.c != null) return
                    val jsonObject = response.d
                    if (jsonObject?.getBoolean("success") != true) return
                    for (instrument in uploaded) {
                        InstrumentUtils.delete(instrument.a)
                    }
                } catch (_: JSONException) {
                }
            }
        }
    }
}

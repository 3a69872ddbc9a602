/*
 * Handles the result of an export activity by opening an output stream on the returned URI through
 * the fragment's content resolver. It then runs PurchaseHistoryResultWriter with that stream on an
 * IO coroutine.
 */
package be.evletor.mivb.mobile.galvinor.ui

import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.OutputStream

class ExportResultListener(val fragment: PurchaseHistoryFragment) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // The stream is null when the result has no URI or the fragment has no context, and
            // the writer still runs with it.
            val writeStream: OutputStream? =
                if (result.data?.data != null && fragment.context != null && fragment.context?.contentResolver != null) {
                    fragment.context?.contentResolver?.openOutputStream(result.data?.data!!)
                } else {
                    null
                }
            CoroutineScope(Dispatchers.IO).launch {
                PurchaseHistoryResultWriter(writeStream, fragment).run()
            }
        }
    }
}

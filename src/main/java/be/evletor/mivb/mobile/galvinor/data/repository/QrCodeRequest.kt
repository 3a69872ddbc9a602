package be.evletor.mivb.mobile.galvinor.data.repository

import app.galvinor.callback.StibBarCodeCallback
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit

internal inline fun GalvinorRepositoryImpl.requestQrCode(
    scope: CoroutineScope,
    orderId: String,
    attempt: Int,
    timeout: Long,
    callback: StibBarCodeCallback
) {
    // The SDK receives attempt plus one (attempt 0 becomes 1), and the timeout is in minutes.
    sdkService.getStibBarCodeFor(
        scope,
        orderId,
        (attempt + 1),
        timeout,
        TimeUnit.MINUTES,
        callback
    )
}

package be.evletor.mivb.mobile.galvinor.data.repository

import app.galvinor.callback.StibBarCodeCallback
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit

internal inline fun GalvinorRepositoryImpl.requestQrCode(
    scope: CoroutineScope,
    serialNumber: String,
    travellerIndex: Int,
    timeoutMinutes: Long,
    callback: StibBarCodeCallback
) {
    // The SDK receives the traveller index plus one (index 0 becomes 1), and the timeout is in minutes.
    sdkService.getStibBarCodeFor(
        scope,
        serialNumber,
        (travellerIndex + 1),
        timeoutMinutes,
        TimeUnit.MINUTES,
        callback
    )
}

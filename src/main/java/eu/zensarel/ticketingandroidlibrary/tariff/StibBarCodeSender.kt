/*
 * Sends a fixed bar code and application id through the service each time an RxJava source emits.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import io.reactivex.rxjava3.functions.Consumer

internal class StibBarCodeSender(
    private val service: SDKService,
    private val barCode: String,
    private val applicationId: Int,
) : Consumer<Long> {

    /**
     * The emitted Long is ignored, and exceptions are logged rather than rethrown, so they do not
     * reach the source.
     */
    override fun accept(t: Long) {
        try {
            service.sendStibBarCodeToApplicationFor(barCode, applicationId)
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }
}

/*
 * Receives the in-use tariffs and turns them into the result of a barcode request. On success it
 * first clears LineDetailAction.sessionGuard, then finds the tariff whose contract serial number
 * matches. It checks that tariff's passenger count and asks the service whether a barcode is
 * available. It reports the outcome on the wrapped callback and, on success, starts barcode
 * generation with the stored timeout. Errors from the tariff lookup are passed on to the same
 * callback.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.InUseTariff
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.barcode.StibBarCode
import eu.zensarel.ticketingandroidlibrary.service.LineDetailAction
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import java.util.concurrent.TimeUnit

class StibBarcodeCallback(
    val requiredPassengers: Int,
    val callback: LibraryCallback<StibBarCode, ErrorResponse>,
    val service: SDKService,
    val contractSerialNumber: String,
    val timeout: Long,
    val timeUnit: TimeUnit
) : LibraryCallback<Array<InUseTariff>, ErrorResponse?> {
    override fun onSuccess(response: Array<InUseTariff>) {
        val tariffs = response
        try {
            // Stops the barcode refreshes still running (CompositeDisposable.clear: a no-op once
            // the guard is disposed)
            LineDetailAction.sessionGuard.clear()
        } catch (exception: Exception) {
            // If clearing throws, the failure is logged and processing goes on; only a failing log
            // call ends the method.
            try {
                ErrorUtils.logException(exception)
            } catch (logFailure: Exception) {
                ErrorUtils.logException(logFailure)
                return
            }
        }

        try {
            for (tariff in tariffs) {
                if (tariff.contractSerialNumber == contractSerialNumber) {
                    // The loop returns at its first match, so this yields the same tariff the loop
                    // just found.
                    val matchingTariff = tariffs.first { it.contractSerialNumber == contractSerialNumber }

                    if (matchingTariff.numberOfPassengers < requiredPassengers) {
                        callback.onError(ErrorResponseFactory.create(8000, null))
                        return
                    }

                    // A result of 0 means a barcode is available; any other value becomes the
                    // error code.
                    val errorBarcode = service.checkIfStibBarCodeIsAvailableFor(contractSerialNumber, requiredPassengers)

                    if (errorBarcode == 0) {
                        callback.onSuccess(LineDetailAction.successResult)
                    } else {
                        callback.onError(ErrorResponseFactory.create(errorBarcode, null))
                        return
                    }

                    // Runs only after the wrapped callback has already been given the success
                    // result.
                    service.generateStibBarCodeFor(contractSerialNumber, requiredPassengers, timeout, timeUnit)

                    return
                }
            }

            // Reached only when no tariff matches, which includes an empty array.
            callback.onError(ErrorResponseFactory.create(50, null))
        } catch (exception: Exception) {
            // Exceptions here, including ones thrown by the wrapped callback, are logged and not
            // reported.
            ErrorUtils.logException(exception)
        }
    }

    override fun onError(error: ErrorResponse?) {
        val errorResponse = error as ErrorResponse
        try {
            // Exceptions thrown by the wrapped callback are logged rather than passed to the
            // caller.
            callback.onError(errorResponse)
        } catch (exception: Exception) {
            ErrorUtils.logException(exception)
        }
    }
}

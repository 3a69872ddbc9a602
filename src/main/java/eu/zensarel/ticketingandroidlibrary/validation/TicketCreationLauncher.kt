/*
 * Starts ticket creation in the background: createTicket launches a coroutine on the IO dispatcher
 * inside the caller's scope and forwards its arguments, including the LibraryCallback, to
 * ticketCreationCoroutine. createTicket returns without waiting for that work, so results reach
 * the caller only through the callback. lotConfig is a single piece of state on this object,
 * shared by every caller.
 */
package eu.zensarel.ticketingandroidlibrary.validation

import android.content.Context
import eu.zensarel.ticketingandroidlibrary.contract.Contract2
import eu.zensarel.ticketingandroidlibrary.decoding.DecodedQRData
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.shared.validation.addons.ValidationResponse
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object TicketCreationLauncher {

    /**
     * The validator's lot decoded from the scanned QR codes of the current run (TEC, QR-code
     * mode), set by ticketCreationCoroutine; a single mutable field shared by every caller and
     * exposed to Java as a plain static. createTicket never reads it.
     */
    @JvmField
    var lotConfig: DecodedQRData? = null
    @JvmStatic
    fun createTicket(
        secretKeySymetric: String = "",
        firstName: String = "",
        lastName: String = "",
        context: Context,
        networkType: Int,
        coroutineScope: CoroutineScope,
        qrCodes: List<DecodedQRData> = emptyList(),
        tariffId: String,
        passengerCount: Int,
        contract: Contract2,
        contractSerialNumber: String,
        validationMode: ValidationMode,
        owner: String?,
        roomEncryptionKeyStrongReference: SecurePreferences,
        roomManagerStrongReference: DatabaseManager,
        libraryCallback: LibraryCallback<ValidationResponse, ErrorResponse>
    ) {

        coroutineScope.launch(
            context = Dispatchers.IO
        ) {
            // Arguments are renamed on the way: secretKeySymetric goes in as walletDpm, firstName
            // as dpm, lastName as dynamicFullQr, owner as basePassKey and the scope itself as
            // ioDispatcher; only each QR's qrData is forwarded, as a mutable list.
            ticketCreationCoroutine(
                walletDpm = secretKeySymetric,
                dpm = firstName,
                dynamicFullQr = lastName,
                databaseManager = roomManagerStrongReference,
                securePreferences = roomEncryptionKeyStrongReference,
                callback = libraryCallback,
                networkType = networkType,
                validationMode = validationMode,
                listQr = qrCodes.map { it.qrData }.toMutableList(),
                tariffId = tariffId,
                contractDataUniverse = contract,
                contractSerialNumber = contractSerialNumber,
                passengerCount = passengerCount,
                context = context,
                ioDispatcher = coroutineScope,
                basePassKey = owner,
            )
        }.start()
    }
}

/*
 * Starts ticket validation through sdkService inside a channel producer and keeps the returned
 * reader in the repository's shared qrCodeReader property. A ValidationCallback built on the same
 * producer scope is passed to the SDK together with the ticket's id, traveler count, serial number
 * and the optional encrypted key and name values.
 */
package be.evletor.mivb.mobile.galvinor.data.repository

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import app.galvinor.callback.ValidationCallback
import be.evletor.mivb.mobile.line.domain.Operator
import kotlinx.coroutines.channels.ProducerScope
import user.model.DataState
import kotlinx.coroutines.channels.awaitClose

internal suspend fun GalvinorRepositoryImpl.activateTicketBlock(scope: ProducerScope<DataState<*>>, sinkLayout: FrameLayout, lifecycleOwner: LifecycleOwner,
            ticket: Ticket, encryptedSymmetricKey: String?, publicKey: String?, encryptedFirstName: String?, encryptedLastName: String?) {
        val callback = ValidationCallback(scope)
        // The operator becomes a number for the SDK: STIB gives 2 and DELIJN gives 3, while a null
        // operator or any operator other than the four listed gives null.
        qrCodeReader = sdkService.createValidation(
            scope,
            sinkLayout,
            lifecycleOwner,
            ticket.id.toString(),
            ticket.travelers.size,
            ticket.serialNumber,
            ticket.operator?.let { when (it) { Operator.SNCB -> 1; Operator.STIB -> 2; Operator.DELIJN -> 3; Operator.TEC -> 4; else -> null } },
            encryptedSymmetricKey,
            publicKey,
            encryptedFirstName,
            encryptedLastName,
            { _ ->
            },
            callback)
        // Suspends until the producer's channel is closed or cancelled, so the callback still has
        // an open channel after the SDK call returns.
        scope.awaitClose()
    }

package be.evletor.mivb.mobile.galvinor.data.repository

import android.widget.FrameLayout
import androidx.lifecycle.x_2
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import app.galvinor.callback.ValidationCallback
import com.google.android.gms.internal.mlkit_vision_barcode.md_2
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Results reach the flow through ValidationCallback, which is given the same scope. A null
 * operator is passed as null.
 */
internal suspend fun <T> GalvinorRepositoryImpl.activateTicketBlock(scope: ProducerScope<T>, sinkLayout: FrameLayout, lifecycleOwner: x_2,
            ticket: Ticket, previousText: String, nextText: String, validationText: String, tryAgainText: String) {
        val callback = ValidationCallback(scope)
        validation = sdkService.createValidation(
            scope,
            sinkLayout,
            lifecycleOwner,
            ticket.ticketId.toString(),
            ticket.travelers.size,
            ticket.serialNumber,
            ticket.operator?.let { md_2.a(it) },
            previousText,
            nextText,
            validationText,
            tryAgainText,
            { _ ->
            },
            callback)
        // Suspends until the scope is closed or cancelled, so the callback can still send results.
        scope.awaitClose()
    }

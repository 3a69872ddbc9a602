/*
 * Activates a ticket through the repository held by repositoryHolder, attaching encrypted user
 * names only for SNCB and De Lijn tickets. invoke takes the ticket's operator, asks
 * getEncryptUserNames for the encrypted name data, and passes its four fields, or nulls, to
 * activateTicket along with the view and lifecycle owner.
 */
package be.evletor.mivb.mobile.galvinor.domain.use_case

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.line.domain.Operator
import user.model.Success
import app.galvinor.holder.GalvinorRepositoryHolderP

class ActivateTicket(
    private val encryptUserNames: EncryptUserNames,
    private val repositoryHolder: GalvinorRepositoryHolderP,
) {

    suspend operator fun invoke(
        frameLayout: FrameLayout,
        lifecycleOwner: LifecycleOwner,
        ticket: Ticket
    ) = run {
        // A ticket with no operator is treated as STIB, which gets no encrypted names.
        val operator = ticket.operator ?: Operator.STIB
        val namesData = getEncryptUserNames(operator)
        with(repositoryHolder.galvinorRepository) {
            activateTicket(
                frameLayout,
                lifecycleOwner,
                ticket,
                encryptedSymmetricKey = namesData?.encryptedSymmetricKeyBase64,
                encryptedFirstName = namesData?.encryptedFirstNameBase64,
                encryptedLastName = namesData?.encryptedLastNameBase64,
                publicKey = namesData?.publicKey,
            )
        }
    }

    suspend fun getEncryptUserNames(operator: Operator) =
        when (operator){
            Operator.SNCB, Operator.DELIJN -> {
                // A loading or error result becomes null, so activation still goes ahead, just
                // without names.
                when(val result = encryptUserNames(operator)) {
                    is Success -> result.data
                    else -> null
                }
            }
            else -> null

        }
}

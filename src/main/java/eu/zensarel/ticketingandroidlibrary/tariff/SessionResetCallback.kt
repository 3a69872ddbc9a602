/*
 * Wraps another validation callback: an error first restores state from the saved rollback backup,
 * and a success first clears that backup, before the outcome is forwarded to the delegate.
 * Exceptions raised inside either method are logged and swallowed, not passed on to the caller.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.shared.validation.addons.ValidationResponse
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.database3.RollbackHelper

class SessionResetCallback(
    private val service: SDKService,
    private val delegate: LibraryCallback<ValidationResponse, ErrorResponse>
) : LibraryCallback<ValidationResponse, ErrorResponse> {

    override fun onError(error: ErrorResponse) {
        try {
            val roomDb = service.roomManagerStrongReference
            // If restoring throws, the delegate's onError is skipped and the exception is only
            // logged.
            RollbackHelper.restoreFromPreferences(roomDb)
            delegate.onError(error)
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }

    override fun onSuccess(response: ValidationResponse) {
        try {
            try {
                // Supprimer le backup de rollback en cas de succès
                AppPreferences.getInstance().setRollbackValidationBackup("")
            } catch (e: Exception) {
                ErrorUtils.logException(e)
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
        // This call is kept in its own try so the delegate still receives the response when
        // clearing the backup fails.
        try {
            delegate.onSuccess(response)
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }
}

/*
 * Wraps a validation callback. On success it clears the stored rollback backup; on failure it
 * first restores the room from that backup. In both cases it then forwards the result, and it logs
 * exceptions instead of passing them on.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.database3.RollbackHelper
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.shared.validation.addons.ValidationResponse
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

internal class RoomCleanupCallback(
    private val service: SDKService,
    private val callback: LibraryCallback<ValidationResponse, ErrorResponse>
) : LibraryCallback<ValidationResponse, ErrorResponse> {
    
    override fun onSuccess(response: ValidationResponse) {
        // Clearing and forwarding are guarded separately, so if clearing the backup fails, the
        // wrapped callback is still told of the success.
        try {
            // Clear backup on success
            AppPreferences.instance.rollbackValidationBackup = ""
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
        try {
            callback.onSuccess(response)
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }
    
    override fun onError(error: ErrorResponse) {
        // The restore runs before the error is forwarded, so the room has already been rolled back
        // when the wrapped callback sees the error.
        try {
            // Restore the room state from the stored backup before reporting the error
            RollbackHelper.restoreFromPreferences(service.roomManagerStrongReference)
            callback.onError(error)
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }
}

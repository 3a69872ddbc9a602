/*
 * Wraps a validation callback so that both success and failure clear the stored rollback backup
 * before the result is forwarded. Each step has its own try, so an exception thrown while clearing
 * the backup or inside the wrapped callback is logged rather than thrown to the caller.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.shared.validation.addons.ValidationResponse
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

internal class SafeCallback(
    private val callback: LibraryCallback<ValidationResponse, ErrorResponse>
) : LibraryCallback<ValidationResponse, ErrorResponse> {
    
    override fun onSuccess(response: ValidationResponse) {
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
        // Unlike RoomCleanupCallback, an error here does not restore the room; the backup is
        // simply discarded.
        try {
            // Clear backup on error
            AppPreferences.instance.rollbackValidationBackup = ""
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
        try {
            callback.onError(error)
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }
}

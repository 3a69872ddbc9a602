/*
 * Wraps a validation callback so that the stored rollback validation backup in AppPreferences is
 * overwritten before either outcome reaches the delegate. Both methods follow the same order:
 * overwrite, then forward.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.shared.validation.addons.ValidationResponse
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

/**
 * Exceptions from the preference write or from the delegate are logged and never rethrown, so
 * callers of onError or onSuccess do not see them.
 */
class CallbackWrapper(
    private val delegate: LibraryCallback<ValidationResponse, ErrorResponse>
) : LibraryCallback<ValidationResponse, ErrorResponse> {
    override fun onError(error: ErrorResponse) {
        try {
            // Clearing the validation backup must never keep the delegate from being called.
            try {
                try {
                    AppPreferences.getInstance().rollbackValidationBackup = ""
                } catch (e: Exception) {
                    ErrorUtils.logException(e)
                }
            } catch (e: Exception) {
                ErrorUtils.logException(e)
            }

            // The delegate is called only after the write attempt; an exception it throws is
            // logged by the outer catch.
            delegate.onError(error)
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }

    override fun onSuccess(response: ValidationResponse) {
        try {
            // Clearing the validation backup must never keep the delegate from being called.
            try {
                try {
                    AppPreferences.getInstance().rollbackValidationBackup = ""
                } catch (e: Exception) {
                    ErrorUtils.logException(e)
                }
            } catch (e: Exception) {
                ErrorUtils.logException(e)
            }

            // Same as onError: success is forwarded unchanged after the backup is overwritten.
            delegate.onSuccess(response)
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }
}

/*
 * Sets the environment and the login, password and passphrase for the SDK, and reports the outcome
 * through the callback. initialise holds SyncLockHolder.pool for the whole call and refuses an
 * environment whose base URL is empty. When RoomStateChecks.isInvalidated is true, it accepts only
 * the credentials and environment already stored. Otherwise it writes the three values to the
 * encryption key store, saves the environment in AppPreferences and flags the API client for
 * rebuild before calling onSuccess.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.serverurl.getBaseUrl
import eu.zensarel.ticketingandroidlibrary.shared.environnment.Environment
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

/**
 * Each instance carries one set of values that initialise compares and writes, and a callback that
 * receives the outcome.
 */
class EnvironmentInitialiser(
    private val environment: Environment,
    private val callback: LibraryCallback<Int, ErrorResponse>,
    private val service: SDKService,
    private val login: String,
    private val password: String,
    private val passphrase: String
) {

    suspend fun initialise() {
        try {
            try {
                SyncLockHolder.pool.lock()
                // This check runs before the database is read, so an environment with no URL is
                // refused even when nothing is stored yet.
                if (getBaseUrl(environment).isEmpty()) {
                    callback.onError(
                        ErrorResponseFactory.fromErrorException(
                            ERROR.CREDENTIALS_ERROR_URL_EMPTY,
                            Exception("Initialisation refusée : l’environnement selectionné a une url vide")
                        )
                    )
                    return
                }

                val roomDb = service.roomManagerStrongReference
                val locked = RoomStateChecks.isInvalidated(roomDb)

                if (locked) {
                    val locked_login = service.roomEncryptionKeyStrongReference.getValue("login")
                    val locked_password = service.roomEncryptionKeyStrongReference.getValue("password")
                    val locked_passphrase = service.roomEncryptionKeyStrongReference.getValue("passphrase")
                    val savedEnvironment = AppPreferences.getInstance().environment

                    // Any single difference rejects the call. For example, matching login,
                    // password and passphrase with a different environment still gives
                    // CREDENTIALS_ERROR, while identical values fall through and are written again
                    // unchanged.
                    if (locked_login != login
                        || locked_password != password
                        || locked_passphrase != passphrase
                        || savedEnvironment != environment
                    ) {
                        callback.onError(
                            ErrorResponseFactory.fromErrorException(
                                ERROR.CREDENTIALS_ERROR,
                                Exception("Modification refusée : l’environnement est déjà configuré.")
                            )
                        )
                        return
                    }
                }

                // Proceed with init
                try {
                    // Each write has its own try, so a failing key is logged and rethrown, ending
                    // the call in the outer catch without onSuccess.
                    service.roomEncryptionKeyStrongReference.putValue("login", login)
                }catch (e: java.lang.Exception) {
                    ErrorUtils.logException(e)
                    throw e
                }
                try {
                    service.roomEncryptionKeyStrongReference.putValue("passphrase", passphrase)
                }catch (e: java.lang.Exception) {
                    ErrorUtils.logException(e)
                    throw e
                }
                try {
                    service.roomEncryptionKeyStrongReference.putValue("password", password)
                }catch (e: java.lang.Exception) {
                    ErrorUtils.logException(e)
                    throw e
                }
                // The environment is saved only after all three key writes succeed, so a failing
                // write leaves the previously saved environment in place.
                AppPreferences.getInstance().setEnvironment(environment)
                // The !! throws when there is no instance, and the outer catch then reports
                // UNKNOWN_ERROR even though the keys and environment are already saved.
                ApiClientProvider.instance!!.retrofitNeedsRebuild = true
                callback.onSuccess(0)

            } catch (e: Exception) {
                // This receives the rethrown key-write failures and any other exception from the
                // checks, and sends UNKNOWN_ERROR with the original exception attached.
                ErrorUtils.logException(e)
                callback.onError(ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR, e))
            }
        } finally {
            // This runs on every exit, including both early returns and any exception, so the pool
            // lock taken at the start is handed back.
            ConcurrencyUtils.releaseMutex(SyncLockHolder.pool)
        }
    }
}

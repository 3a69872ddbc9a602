/*
 * Changes the database password once, behind a single-permit semaphore so that concurrent calls
 * run one at a time. On a fresh install it only calls setCryptManagerSystemVersion. Otherwise it
 * reads the stored system version, and if that is below 4 it generates a new password, applies it
 * through the DatabaseManager, and then calls setCryptManagerSystemVersion.
 */
package eu.zensarel.ticketingandroidlibrary.database3

import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import java.util.concurrent.Semaphore

object SystemVersionUpgrader {
    private val migrationLock = Semaphore(1)

    fun upgrade(roomManagerStrongReference: DatabaseManager) {

        try {
            migrationLock.acquire()
            // When the isNotInstalled check holds, the version is only recorded and the password is left
            // unchanged.
            if (RoomStateChecks.isNotInstalled(roomManagerStrongReference)) {
                AppPreferences.instance.setCryptManagerSystemVersion()
            } else {
                val appPreferences = AppPreferences.instance
                val currentSystemVersion =
                    appPreferences.sharedPreferences?.getInt(
                        "SHARED_PREFERENCES_CRYPT_MANAGER_SYSTEM_VERSION_KEY", 0
                    ) ?: 0
                // A missing preferences object or a missing key reads as 0, which counts as below
                // 4, so such an install gets a new password.
                if (currentSystemVersion < 4) {
                     roomManagerStrongReference.changePassword(roomManagerStrongReference.generatePassword())
                      // The version is stored only after changePassword returns. If changePassword
                      // throws, this line is skipped and the catch below logs the error.
                      appPreferences.setCryptManagerSystemVersion()
                }
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
            // Both catch branches release the permit before leaving. Exceptions are swallowed,
            // while other throwables are passed on.
            ConcurrencyUtils.releaseSemaphore(migrationLock)
            return
        } catch (e: Throwable) {
            ConcurrencyUtils.releaseSemaphore(migrationLock)
            throw e
        }
        // Release after a successful run; a failing release is only logged
        try {
            migrationLock.release()
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }
}

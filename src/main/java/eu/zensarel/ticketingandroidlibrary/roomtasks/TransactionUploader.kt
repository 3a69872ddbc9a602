/*
 * Collects the stored transaction status records for the given ids and sends them to the backend
 * in one synchronous request. The request also carries the current service id, the current
 * language and a report. Nothing is returned, and every exception is logged and swallowed, so
 * callers cannot tell whether the upload succeeded.
 */
package eu.zensarel.ticketingandroidlibrary.roomtasks

import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.e1.TransactionStatusEntity
import eu.zensarel.ticketingandroidlibrary.validation3.SdkDump

internal object TransactionUploader {

    internal fun uploadTransactions(
        transactionIdList: Array<String>,
        roomEncryptionKeyStrongReference: SecurePreferences,
        roomManagerStrongReference: DatabaseManager
    ) {
        try {
            val toSend = ArrayList<TransactionStatusEntity>()

            // Ids with no stored record are skipped, so the array sent can be shorter than
            // transactionIdList, or empty. Duplicate ids are looked up again, and each found
            // result is added.
            for (transactionId in transactionIdList) {
                val item = roomManagerStrongReference.getTransactionStatusRepository().transactionStatusRepositoryInterface.findByTransactionId(transactionId)

                if (item != null) {
                    toSend.add(item)
                }
            }

            // The request is sent even when toSend is empty. If buildReport returns null, an empty
            // SdkDump is sent in its place.
            ApiClientProvider.createTransactionRepository(ApiClientProvider.instance!!).sendTransactionStatus(
                SdkPreferences.instance!!.getCurrentSdkServiceId(),
                SdkPreferences.instance!!.getCurrentSdkLanguage(),
                toSend.toTypedArray(),
                ReportBuilder.buildReport(7,roomManagerStrongReference,roomEncryptionKeyStrongReference) ?: SdkDump()
            ).execute()

        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }

    }

}

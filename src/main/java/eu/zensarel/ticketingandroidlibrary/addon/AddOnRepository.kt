/*
 * Fetches a validation-secrets response from the gateway: fetchAddOn builds an ApplicationRequest
 * header from its two arguments and the stored storage and database references, adds the customer
 * reference from AppPreferences, and returns what requestSecrets yields.
 */
package eu.zensarel.ticketingandroidlibrary.addon

import eu.zensarel.ticketingandroidlibrary.activation.RefreshApi
import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.stibvalidation.GetStibValidationSecretResponse
import eu.zensarel.ticketingandroidlibrary.stibvalidation.GetStibValidationSecretsRequest

class AddOnRepository(
    private val stibAddOnGatewayInterface: RefreshApi,
    private val roomEncryptionKeyStrongReference: SecurePreferences,
    private val roomManagerStrongReference: DatabaseManager) {


    suspend fun fetchAddOn(
        initialStibSamSlotId: Int,
        initialStibSamVersion: String
    ): GetStibValidationSecretResponse {
        // The slot id is passed as serviceId and the version string as language, while the storage
        // and database references are handed over unchanged.
        val applicationRequest = ApplicationRequest(
            roomEncryptionKeyStrongReference = roomEncryptionKeyStrongReference,
            roomManagerStrongReference = roomManagerStrongReference,
            serviceId = initialStibSamSlotId,
            language = initialStibSamVersion
        )

        // The customer reference is read from the shared AppPreferences instance at call time, and
        // any exception from the gateway reaches the caller.
        return stibAddOnGatewayInterface.requestSecrets(
            GetStibValidationSecretsRequest(
                header = applicationRequest,
                remoteCustomerReference = AppPreferences.instance.remoteCustomerId
            )
        )
    }

}

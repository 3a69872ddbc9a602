/*
 * Asks the user gateway to check an id. The id is wrapped with a header built from the PTO id,
 * language, secure preferences and database manager, and the resulting Retrofit call is returned.
 */
package eu.zensarel.ticketingandroidlibrary.user

import eu.zensarel.ticketingandroidlibrary.api.PtoHeaderRequest
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.api.CheckResultResponse
import eu.zensarel.ticketingandroidlibrary.users.UserService as UserGatewayInterface
import retrofit2.Call

class UserService(private val userGatewayInterface: UserGatewayInterface, private val roomEncryptionKeyStrongReference: SecurePreferences, private val roomManagerStrongReference: DatabaseManager) {
    /**
     * This only creates the Call; no request is sent until the caller executes or enqueues it, and
     * a null id is passed through unchanged.
     */
    fun requestUser(language: String, idPTO: Int, id: String?): Call<CheckResultResponse> {
        return userGatewayInterface.checkBeltefenNumber(
            PtoHeaderRequest(
                ApplicationRequest(
                    roomEncryptionKeyStrongReference,
                    roomManagerStrongReference,
                    idPTO,
                    language
                ), id
            )
        )
    }
}

package eu.zensarel.ticketingandroidlibrary.user

import eu.zensarel.ticketingandroidlibrary.api.PtoHeaderRequest
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.usergateway.UserGatewayInterface
import retrofit2.Call

class UserService(private val userGatewayInterface: UserGatewayInterface, private val roomEncryptionKeyStrongReference: SecurePreferences, private val roomManagerStrongReference: DatabaseManager) {
    fun requestUser(language: String, idPTO: Int, id: String?): Call<Void> {
        // Returns the Retrofit Call without running it. The caller must execute or enqueue it
        // before any request is sent.
        return userGatewayInterface.sendRequest(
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

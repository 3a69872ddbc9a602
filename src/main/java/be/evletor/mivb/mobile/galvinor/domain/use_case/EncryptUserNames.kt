/*
 * Reads the stored first and last names, fetches the operator's public key from the repository and
 * encrypts both names with it, returning the outcome as a DataState. Only the first emission of
 * the key flow is used, so a leading LoadingState is returned as loading rather than awaited.
 */
package be.evletor.mivb.mobile.galvinor.domain.use_case

import app.banner.EncryptionUtils
import app.banner.EncryptionUtils.EncryptedUserInfo
import be.evletor.mivb.mobile.core.data.repository.UserRepositoryImpl
import be.evletor.mivb.mobile.core.domain.DataError
import be.evletor.mivb.mobile.line.domain.Operator
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success
import eu.zensarel.ticketingandroidlibrary.addons.common.apicalls.domain.entities.AddOnKey
import galvinor.GalvinorRepository
import domain.UserRepository
import kotlinx.coroutines.flow.first

class EncryptUserNames (private val userRepository: UserRepository,
          private val galvinorRepository: GalvinorRepository) {

    suspend operator fun invoke(operator: Operator): DataState<EncryptedUserInfo> {

        // The cast requires userRepository to be UserRepositoryImpl; any other implementation
        // throws ClassCastException here.
        val firstName = (userRepository as UserRepositoryImpl).sharedPreferencesUtil.preferences
            .getString("KEY_USER_FIRST_NAME", "")
        val lastName = (userRepository as UserRepositoryImpl).sharedPreferencesUtil.preferences
            .getString("KEY_USER_LAST_NAME", "")
        // A missing key returns the empty default rather than null, so an absent name still goes
        // on to be encrypted as empty text.
        if (firstName == null || lastName == null) {
            return ErrorState<EncryptedUserInfo>(DataError.GalvinorError.NO_NAMES_FOUND)
        } else {
            // numeric key identifying the operator: its network id, as the SDK numbers networks
            val operatorKey = when (operator) {
                Operator.SNCB -> 1
                Operator.STIB -> 2
                Operator.DELIJN -> 3
                Operator.TEC -> 4
            }
            // first() suspends until the key flow emits once, then stops collecting.
            val keyEvent = galvinorRepository.getEncryptionKey(operatorKey).first()
            return when (keyEvent) {
                is ErrorState -> ErrorState<EncryptedUserInfo>(keyEvent.error)
                is LoadingState ->  LoadingState<EncryptedUserInfo>()
                is Success -> {
                    try {
                        // If the data is not an AddOnKey, or if encryption throws, the catch turns
                        // it into ERROR_ON_ENCRYPT_NAMES.
                        val publicKey = (keyEvent.data as AddOnKey).publicKey
                        val encryptedUserInfo =
                            EncryptionUtils.encryptUserInfo(publicKey, firstName, lastName)
                        Success(encryptedUserInfo)
                    } catch (e: Exception) {
                        ErrorState<EncryptedUserInfo>(DataError.GalvinorError.ERROR_ON_ENCRYPT_NAMES)
                    }
                }
            }
        }
    }
}

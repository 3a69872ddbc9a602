package domain

import activity.FacebookActivityContext
import android.content.SharedPreferences
import app.account.user.PasswordResetRequest
import app.core.common.MailUpdate
import auth.FacebookToken
import auth.LoginCredentials
import kotlinx.coroutines.flow.Flow
import signup.SignupRequest
import user.model.DataState
import user.model.User

/**
 * The signed-in user's account on the backend (core.data.repository.UserRepositoryImpl). Each
 * call answers a flow of results: Success, or ErrorState with the DataError.
 */
interface UserRepository {
    /** The "prefs" store that keeps the account flags (signed in, newsletter modal seen). */
    val sharedPreferences: SharedPreferences

    /** Runs the Facebook SDK login; Success once the SDK holds an access token. */
    fun facebookLogin(context: FacebookActivityContext): Flow<DataState<Unit>>

    /** Signs in with the SDK's token (REST id-17); Success carries the access token. */
    fun facebookLogin(token: FacebookToken): Flow<DataState<String?>>

    /** Signs in with e-mail and password (REST id-16); Success carries the access token. */
    fun login(credentials: LoginCredentials): Flow<DataState<String?>>

    /** Creates the account (REST id-58 POST) and signs it in. */
    fun signup(request: SignupRequest): Flow<DataState<String?>>

    /** The profile (REST id-58), cached on the device. */
    fun getUser(): Flow<DataState<User>>

    /** Saves the edited profile (REST id-20 PUT) and answers the stored one. */
    fun saveUser(user: User): Flow<DataState<User>>

    /** Asks for the e-mail change (REST id-59). */
    fun updateEmail(event: MailUpdate): Flow<DataState<*>>

    /** Sends the password reset mail (REST id-19). */
    fun resetPassword(request: PasswordResetRequest): Flow<DataState<Nothing?>>

    /** Sends the e-mail confirmation mail again (REST id-47). */
    fun sendEmailConfirmation(): Flow<DataState<Nothing?>>

    /** Deletes the account (REST id-20 DELETE). */
    fun deleteAccount(): Flow<DataState<Unit?>>

    /** Clears the user on the device, then ends the session (REST id-18). */
    suspend fun logout(): Flow<DataState<*>>

    suspend fun isNewsletterAccepted(): DataState<Boolean>

    fun setNewsletterAccepted(accepted: Boolean): Flow<DataState<Boolean>>

    /** Keeps the profile fields the other screens read from the preferences. */
    fun cacheUserData(user: User)
}

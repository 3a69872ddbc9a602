/*
 * Implements UserRepository on top of UserApi, returning each result as a DataState (Success or
 * ErrorState) either in a cold flow or from a suspend call. Password login, Facebook token login
 * and signup follow one sequence: call the auth endpoint, save the access and refresh tokens
 * through TokenAuthenticator, then fetch the user and store it with cacheUserData. Profile and
 * wallet values are cached in the preferences held by sharedPreferencesUtil, and resetUserState
 * clears user state on logout and on some failed fetches. The newsletter choice is read and
 * written as an account attribute named "CXM_STIB_Newsletter".
 */
package be.evletor.mivb.mobile.core.data.repository

import activity.FacebookActivityContext
import be.evletor.mivb.mobile.core.presentation.facebookLoginService
import android.content.SharedPreferences
import auth.FacebookToken
import auth.LoginCredentials
import be.evletor.mivb.mobile.common.network.TokenAuthenticator
import be.evletor.mivb.mobile.core.domain.DataError
import galvinor.GalvinorRepository
import domain.UserRepository
import preferences.putBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.core.common.MailUpdate
import user.model.ErrorState
import user.model.DataState
import user.model.Success
import user.model.User
import preference.AppPreferencesStore
import signup.SignupRequest
import user.UserApi
import app.account.user.PasswordResetRequest
import java.time.format.DateTimeFormatter
import javax.net.ssl.SSLPeerUnverifiedException

class UserRepositoryImpl(
    private val userApi: UserApi,
    val sharedPreferencesUtil: AppPreferencesStore,
    private val preferences: SharedPreferences,
    private val tokenAuthenticator: TokenAuthenticator,
    private val galvinorRepository: GalvinorRepository
) : UserRepository{
    /** The "prefs" store and file, read directly by the start, onboarding and newsletter checks. */
    val localStore: AppPreferencesStore get() = sharedPreferencesUtil
    /**
     * Exposes the constructor's SharedPreferences for the interface, while cacheUserData writes
     * through sharedPreferencesUtil.preferences instead.
     */
    override val sharedPreferences: SharedPreferences get() = preferences

    /**
     * Success is emitted only when facebookLoginService returns true, and the lambda passed to it
     * emits the error state. A false result without a call to that lambda therefore completes the
     * flow with no emission.
     */
    override fun facebookLogin(context: FacebookActivityContext) = flow<DataState<Unit>> {
        if(facebookLoginService(
                context.fragment, context.owner, context.callbackManager,
                { emit(ErrorState(DataError.Network.UNKNOWN)) }
            )){
            emit(Success(Unit))
        }
    }

    /**
     * A failed response gives UNKNOWN, and a successful response with a null body gives
     * EMPTY_RETURNED_BODY.
     */
    override suspend fun isNewsletterAccepted(): DataState<Boolean> {
        val response = userApi.fetchAttributes()
        return if (response.isSuccessful) {
            response.body()?.let {
                // No attribute with this name gives an error state. toBoolean() yields true only for
                // "true" in any letter case; any other value reads as not accepted.
                it.firstOrNull { att -> att.definition?.name == "CXM_STIB_Newsletter" }
                    ?.let { att -> Success(att.value.toBoolean()) } ?: ErrorState(DataError.Network.UNKNOWN)
            } ?: ErrorState(DataError.Network.EMPTY_RETURNED_BODY)
        } else {
            ErrorState(DataError.Network.UNKNOWN)
        }
    }

    /**
     * Tokens are saved before the user is fetched and are not cleared if that fetch fails. The
     * emitted token comes from the login body and is null when that body is null.
     */
    override fun facebookLogin(token: FacebookToken) = flow<DataState<String?>> {
        val result = userApi.loginWithFacebook(token.accessToken, token.facebookId)
        if (result.isSuccessful) {
            tokenAuthenticator.saveTokens(result.body()?.accessToken, result.body()?.refreshToken)
            val response = userApi.fetchUser()
            val user = response.body()
            if (response.isSuccessful && user != null) {
                cacheUserData(user.asDomain())
                emit(Success(result.body()?.accessToken))
            } else {
                emit(ErrorState(DataError.Network.UNKNOWN))
            }
        } else {
            emit(ErrorState(DataError.Network.UNKNOWN))
        }
    }

    /**
     * Follows the same sequence as the Facebook token login, but authenticates with an email or
     * phone and a password.
     */
    override fun login(credentials: LoginCredentials) = flow<DataState<String?>> {
        val result = userApi.logIn(credentials.emailOrPhone, credentials.password)
        if (result.isSuccessful) {
            tokenAuthenticator.saveTokens(result.body()?.accessToken, result.body()?.refreshToken)
            val response = userApi.fetchUser()
            val user = response.body()
            if (response.isSuccessful && user != null) {
                cacheUserData(user.asDomain())
                emit(Success(result.body()?.accessToken))
            } else {
                emit(ErrorState(DataError.Network.UNKNOWN))
            }
        } else {
            emit(ErrorState(DataError.Network.UNKNOWN))
        }
    }

    /**
     * Unlike login, a failed user fetch after a successful signup resets the stored user state
     * before emitting the error. The whole flow runs on Dispatchers.IO.
     */
    override fun signup(request: SignupRequest) = flow<DataState<String?>> {
        val result = userApi.signUp(request)
        if (result.isSuccessful) {
            tokenAuthenticator.saveTokens(result.body()?.accessToken, result.body()?.refreshToken)
            val response = userApi.fetchUser()
            val user = response.body()
            if (response.isSuccessful && user != null) {
                cacheUserData(user.asDomain())
                emit(Success(result.body()?.accessToken))
            } else {
                sharedPreferencesUtil.resetUserState()
                emit(ErrorState(DataError.Network.UNKNOWN))
            }
        } else {
            emit(ErrorState(DataError.Network.UNKNOWN))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * asDomain runs twice, so the cached User and the emitted User are separate conversions of the
     * same response. Any failure, including a null body, resets the stored user state.
     */
    override fun getUser()  = flow<DataState<User>> {
        val response = userApi.fetchUser()
        val user = response.body()
        if (response.isSuccessful && user != null) {
            cacheUserData(user.asDomain())
            emit(Success(user.asDomain()))
        } else {
            sharedPreferencesUtil.resetUserState()
            emit(ErrorState(DataError.Network.UNKNOWN))
        }
    }

    // Failures are handed back as a flow instead of being thrown
    override suspend fun logout() = try {
        // Local user state is reset before either network call, so it is already cleared when
        // deleteSession or deleteService throws. On success the function returns whatever
        // deleteService returns. Both catch branches return the same single-error flow, and the
        // SSL branch is also covered by the Exception branch.
        sharedPreferencesUtil.resetUserState()
        userApi.deleteSession()
        galvinorRepository.deleteService()
    } catch (e: SSLPeerUnverifiedException) {
        flow<DataState<*>> { emit(ErrorState<Nothing>(DataError.Network.UNKNOWN)) }
    } catch (e: Exception) {
        flow<DataState<*>> { emit(ErrorState<Nothing>(DataError.Network.UNKNOWN)) }
    }

    /**
     * Only the HTTP status is checked, and the response body is ignored.
     */
    override fun resetPassword(request: PasswordResetRequest) = flow<DataState<Nothing?>> {
        if (userApi.resetPassword(request).isSuccessful) {
            emit(Success(null))
        } else {
            emit(ErrorState(DataError.Network.UNKNOWN))
        }
    }

    /**
     * After the update succeeds, the user is fetched again, so the cached and emitted values are
     * the server's copy rather than the argument.
     */
    override fun saveUser(user: User) = flow<DataState<User>> {
        if (userApi.updateUser(user.toDto()).isSuccessful) {
            val response = userApi.fetchUser()
            val updated = response.body()
            if (response.isSuccessful && updated != null) {
                cacheUserData(updated.asDomain())
                emit(Success(updated.asDomain()))
            } else {
                emit(ErrorState(DataError.Network.UNKNOWN))
            }
        } else {
            emit(ErrorState(DataError.Network.UNKNOWN))
        }
    }


    /**
     * The attributes are fetched first to get the attribute's id. A copy carrying "true" or
     * "false" is then sent back. The local cache changes only after the update succeeds. A missing
     * attribute, a failed fetch or a failed update all emit UNKNOWN.
     */
    override fun setNewsletterAccepted(accepted: Boolean) = flow<DataState<Boolean>> {
        val response = userApi.fetchAttributes()
        val attribute = response.body()?.firstOrNull { it.definition?.name == "CXM_STIB_Newsletter" }
        if (response.isSuccessful && attribute != null) {
            val result = userApi.updateAttribute(attribute.id, attribute.copy(value = accepted.toString()))
            if (result.isSuccessful) {
                sharedPreferencesUtil.cacheNewsletterAccepted(accepted)
                emit(Success(accepted))
            } else {
                emit(ErrorState(DataError.Network.UNKNOWN))
            }
        } else {
            emit(ErrorState(DataError.Network.UNKNOWN))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * On success the emitted value is the requested address from the event, not one read back from
     * the server.
     */
    override fun updateEmail(event: MailUpdate) = flow {
        val response = userApi.requestMailUpdate(event)
        emit(if (response.isSuccessful) Success(event.mail) else ErrorState(DataError.Network.UNKNOWN))
    }

    override fun sendEmailConfirmation() = flow<DataState<Nothing?>> {
        if (userApi.requestMailVerification().isSuccessful) {
            emit(Success(null))
        } else {
            emit(ErrorState(DataError.Network.UNKNOWN))
        }
    }

    /**
     * Only the server call is made here, and no cached user data is cleared.
     */
    override fun deleteAccount() = flow<DataState<Unit?>> {
        if (userApi.deleteUser().isSuccessful) {
            emit(Success(null))
        } else {
            emit(ErrorState(DataError.Network.UNKNOWN))
        }
    }

    /**
     * First and last names are written only when both are non-null, so neither replaces the other
     * alone. Each edit() is applied separately rather than in one batch.
     */
    override fun cacheUserData(user: User) {
        val preferences = sharedPreferencesUtil.preferences
        with(preferences) {
            if (user.firstName != null && user.lastName != null) {
                edit().putString("KEY_USER_LAST_NAME", user.lastName).apply()
                edit().putString("KEY_USER_FIRST_NAME", user.firstName).apply()
            }
            user.birthDate?.let {
                edit().putString(
                    "KEY_BIRTHDATE",
                    it.format(DateTimeFormatter.ISO_LOCAL_DATE)
                ).apply()
            }
            // Each account that has at least one contract overwrites KEY_GALVINOR_WALLET_ID with
            // its first contract. For accounts A with contract c1 and B with contract c2, the
            // stored id ends as c2.
            user.accounts.forEach {
                val contractId = it.contracts?.firstOrNull()
                val mail = it.email
                if (contractId != null) {
                    edit().putString("KEY_GALVINOR_WALLET_ID", contractId).apply()
                    // With no stored mail, the account's mail is stored and true is passed for
                    // KEY_GALVINOR_UNAVAILABLE. Otherwise the value is true only when the stored
                    // mail equals this account's mail. For example, stored "a@x" and account mail
                    // "b@x" give false.
                    if (getString("KEY_GALVINOR_MAIL_WALLET_ID", "").isNullOrEmpty()) {
                        mail?.let { edit().putString("KEY_GALVINOR_MAIL_WALLET_ID", it).apply() }
                        putBoolean("KEY_GALVINOR_UNAVAILABLE", true)
                    } else {
                        putBoolean(
                            "KEY_GALVINOR_UNAVAILABLE",
                            getString("KEY_GALVINOR_MAIL_WALLET_ID", "") == mail
                        )
                    }
                }
            }
            // This runs on every call, even when the accounts list is empty.
            putBoolean("HAS_ACCOUND", true)
        }
    }
}

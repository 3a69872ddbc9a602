/*
 * Declares the account endpoints as suspending Retrofit calls that return the whole Response, so
 * an HTTP error status comes back as a value for the caller to check rather than as an exception.
 * Several keys serve two methods that differ only by HTTP verb: the attribute list and one
 * attribute, the user read and sign-up, and the user update and account deletion.
 */
package user

import app.account.user.PasswordResetRequest
import app.account.user.TokenResponse
import app.account.user.UserAttribute
import app.account.user.UserResponse
import app.account.user.UserSettings
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import signup.SignupRequest
import app.core.common.MailUpdate

/** The account calls of the app backend (UserRepositoryImpl); paths are ApiEndpoints keys. */
interface UserApi {
    /** The user's attributes (preferences, newsletter consent ...). */
    @GET("id-10")
    suspend fun fetchAttributes(): Response<List<UserAttribute>>

    /**
     * Replaces one attribute, addressed by its id under the same key as the list read above.
     */
    @PUT("id-10/{id}")
    suspend fun updateAttribute(@Path("id") id: String?, @Body attribute: UserAttribute): Response<ResponseBody>

    /**
     * Sends both credentials as a form-encoded body, not JSON, and the answer carries the tokens.
     */
    @FormUrlEncoded
    @POST("id-16")
    suspend fun logIn(@Field("USER_NAME") email: String, @Field("USER_PWD") password: String): Response<TokenResponse>

    @FormUrlEncoded
    @POST("id-17")
    suspend fun loginWithFacebook(@Field("TOKEN") accessToken: String, @Field("SOCIAL_ID") facebookId: String): Response<TokenResponse>

    /**
     * Same key as signUp; only the verb tells the two calls apart.
     */
    @GET("id-58")
    suspend fun fetchUser(): Response<UserResponse>

    @POST("id-58")
    suspend fun signUp(@Body request: SignupRequest): Response<TokenResponse>

    /** Logout: the backend drops the session's tokens. */
    @POST("id-18")
    suspend fun deleteSession(): Response<ResponseBody>

    @PUT("id-19")
    suspend fun resetPassword(@Body request: PasswordResetRequest): Response<ResponseBody>

    @PUT("id-20")
    suspend fun updateUser(@Body user: UserSettings): Response<UserResponse>

    /**
     * Same key as updateUser, with DELETE removing the account instead.
     */
    @DELETE("id-20")
    suspend fun deleteUser(): Response<ResponseBody>

    @PUT("id-59")
    suspend fun requestMailUpdate(@Body request: MailUpdate): Response<ResponseBody>

    @POST("id-47")
    suspend fun requestMailVerification(): Response<ResponseBody>
}

/*
 * Retrofit POST with no body to "id-47", the send-confirmation email path in ApiEndpoints.
 */
package app.remote;

import kotlin.jvm.JvmSuppressWildcards;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;

@JvmSuppressWildcards
public interface EmailApi {
    @POST("id-47")
    Call<ResponseBody> sendEmailConfirmation();
}

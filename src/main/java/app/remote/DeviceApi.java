/*
 * Retrofit call that posts push platform info as JSON to "id-25", listed in ApiEndpoints as
 * wam_api/rest/device.
 */
package app.remote;

import app.core.common.PushPlatformInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface DeviceApi {
    @Headers({"Content-Type: application/json"})
    @POST("id-25")
    Call<ResponseBody> registerDevice(@Body PushPlatformInfo body);
}

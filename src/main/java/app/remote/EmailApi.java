package app.remote;

import base.ApiMarker;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;

@ApiMarker
public interface EmailApi {
    @POST("id-47")
    Call<ResponseBody> sendEmailConfirmation();
}

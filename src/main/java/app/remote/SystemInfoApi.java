/*
 * Retrofit GET of "id-26", the parameters path, with category=SYSTEM, returning a list of
 * AppInformation.
 */
package app.remote;

import be.evletor.mivb.mobile.model.system.AppInformation;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface SystemInfoApi {
    @GET("id-26?category=SYSTEM")
    public Call<List<AppInformation>> getAppInformation();
}

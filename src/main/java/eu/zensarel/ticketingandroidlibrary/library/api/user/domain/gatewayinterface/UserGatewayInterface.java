/*
 * Declares the Retrofit endpoints for user operations: each method POSTs its request object as the
 * body to a path resolved against the Retrofit base URL, asks for JSON through the accept header,
 * and returns an unsent Call.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.user.domain.gatewayinterface;

import androidx.annotation.Keep;

import eu.zensarel.ticketingandroidlibrary.library.api.user.domain.entities.CheckBeltefenNumberREQ;
import eu.zensarel.ticketingandroidlibrary.library.api.user.domain.entities.CheckBeltefenNumberRESP;
import eu.zensarel.ticketingandroidlibrary.library.api.user.domain.entities.RemoteUserActionREQ;
import eu.zensarel.ticketingandroidlibrary.library.api.user.domain.entities.RemoteUserActionRESP;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

@Keep
public interface UserGatewayInterface {

    /**
     * Lives under services/tec/, unlike the remote action path, which sits directly under
     * services/users/.
     */
    @POST("services/tec/users/beltefen-number-check")
    @Headers({"accept: application/json"})
    Call<CheckBeltefenNumberRESP> checkBeltefenNumberFor(
        @Body CheckBeltefenNumberREQ checkBeltefenNumberRequest);

    @POST("services/users/remote-action")
    @Headers({"accept: application/json"})
    Call<RemoteUserActionRESP> remoteUserAction(
        @Body RemoteUserActionREQ remoteUserActionRequest);
}

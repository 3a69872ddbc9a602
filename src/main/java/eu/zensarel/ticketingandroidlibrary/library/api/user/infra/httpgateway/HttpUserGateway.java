/*
 * Turns user-level arguments into request objects for the injected UserGatewayInterface and
 * returns its Retrofit Call without sending it. Both methods build a fresh Header from the stored
 * weak Context reference, the service id and the language, then add the remote customer id.
 * remoteUserAction also carries the action step and a CardInformation built without caller values.
 * The null checks on the string arguments throw before any request is built.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.user.infra.httpgateway;

import android.content.Context;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import eu.zensarel.ticketingandroidlibrary.library.api.user.domain.entities.CheckBeltefenNumberREQ;
import eu.zensarel.ticketingandroidlibrary.library.api.user.domain.entities.CheckBeltefenNumberRESP;
import eu.zensarel.ticketingandroidlibrary.library.api.user.domain.entities.RemoteUserActionREQ;
import eu.zensarel.ticketingandroidlibrary.library.api.user.domain.entities.RemoteUserActionRESP;
import eu.zensarel.ticketingandroidlibrary.library.api.user.domain.gatewayinterface.UserGatewayInterface;
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.CardInformation;
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header;

import retrofit2.Call;

import java.lang.ref.WeakReference;

@Keep
public final class HttpUserGateway {
    private final UserGatewayInterface userGatewayInterface;
    /**
     * Kept as a weak reference so the Context can be collected; it is passed on unchanged into
     * every Header.
     */
    private final WeakReference<Context> weakReference;

    public HttpUserGateway(UserGatewayInterface userGatewayInterface, WeakReference<Context> weakReference) {
        Intrinsics.checkNotNullParameter(userGatewayInterface, "userGatewayInterface");
        Intrinsics.checkNotNullParameter(weakReference, "weakReference");
        this.userGatewayInterface = userGatewayInterface;
        this.weakReference = weakReference;
    }

    public final Call<CheckBeltefenNumberRESP> checkBeltefenNumber(int serviceId, String language, String remoteCustomerId) {
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(remoteCustomerId, "remoteCustomerId");
        // Sends only the Header and the customer id, with no card information.
        return this.userGatewayInterface.checkBeltefenNumberFor(new CheckBeltefenNumberREQ(new Header(this.weakReference, Integer.valueOf(serviceId), language, null, null, 24, null), remoteCustomerId));
    }

    public final Call<RemoteUserActionRESP> remoteUserAction(int serviceId, String language, String actionStep, String remoteCustomerId) {
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(actionStep, "actionStep");
        Intrinsics.checkNotNullParameter(remoteCustomerId, "remoteCustomerId");
        // The request constructor takes actionStep before remoteCustomerId; both are Strings, so
        // swapping them would still compile but would send the wrong values.
        return this.userGatewayInterface.remoteUserAction(new RemoteUserActionREQ(new Header(this.weakReference, Integer.valueOf(serviceId), language, null, null, 24, null), actionStep, remoteCustomerId, new CardInformation(null, null, 3, null)));
    }
}

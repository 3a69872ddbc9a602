/*
 * Builds zone requests for the server and forwards them to the zone gateway interface, one method
 * per call. Each method wraps the sdk id and token in a Header together with the weakly held
 * Context reference and the same fixed extra arguments, then puts that header into the request
 * object for its call. It passes the continuation through and returns the interface's result as
 * is.
 */
package eu.zensarel.ticketingandroidlibrary.zones.infra.httpgateway;

import android.content.Context;

import androidx.annotation.Keep;

import b9.k_2;

import dd.c_2;

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header;
import eu.zensarel.ticketingandroidlibrary.zones.domain.gatewayinterface.ZoneGatewayInterface;
import eu.zensarel.ticketingandroidlibrary.zones.entities.GetAllAdjacentZoneServerRequest;
import eu.zensarel.ticketingandroidlibrary.zones.entities.GetAllAdjacentZoneServerResponse;
import eu.zensarel.ticketingandroidlibrary.zones.entities.GetAllZoneServerRequest;
import eu.zensarel.ticketingandroidlibrary.zones.entities.GetAllZoneServerResponse;
import eu.zensarel.ticketingandroidlibrary.zones.entities.GetZoneLastUpdateDateRequest;
import eu.zensarel.ticketingandroidlibrary.zones.entities.GetZoneLastUpdateDateResponse;

import java.lang.ref.WeakReference;

@Keep
public final class HttpZoneGateway {
    private final ZoneGatewayInterface zoneGatewayInterface;

    /**
     * Held as a WeakReference so this gateway does not keep the Context from being collected; the
     * reference itself, not the Context, is handed to each Header.
     */
    private final WeakReference<Context> weakReference;

    public HttpZoneGateway(ZoneGatewayInterface zoneGatewayInterface, WeakReference<Context> weakReference) {
        k_2.i(zoneGatewayInterface, "zoneGatewayInterface");
        k_2.i(weakReference, "weakReference");

        this.zoneGatewayInterface = zoneGatewayInterface;
        this.weakReference = weakReference;
    }

    public final Object getZoneLastUpdateDate(int sdkId, String token, c_2<? super GetZoneLastUpdateDateResponse> continuation) {
        // The sdk id is boxed into an Integer for the Header, and the arguments after the token
        // are the same in all three methods.
        return zoneGatewayInterface.getZoneLastUpdateDate(new GetZoneLastUpdateDateRequest(new Header(weakReference, new Integer(sdkId), token, null, null, 24, null)), continuation);
    }

    public final Object getAllZones(int sdkId, String token, c_2<? super GetAllZoneServerResponse> continuation) {
        return zoneGatewayInterface.getAllZones(new GetAllZoneServerRequest(new Header(weakReference, new Integer(sdkId), token, null, null, 24, null)), continuation);
    }

    public final Object getAllAdjacentZones(int sdkId, String token, c_2<? super GetAllAdjacentZoneServerResponse> continuation) {
        return zoneGatewayInterface.getAllAdjacentZones(new GetAllAdjacentZoneServerRequest(new Header(weakReference, new Integer(sdkId), token, null, null, 24, null)), continuation);
    }
}

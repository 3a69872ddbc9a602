/*
 * Wraps the add-on keys endpoint. It builds a Header from the stored context reference and the
 * caller's code and value, pairs it with the add-on data, and forwards the request through the
 * Retrofit interface.
 */
package eu.zensarel.ticketingandroidlibrary.addons.common.apicalls.infra.httpgateway;

import android.content.Context;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import eu.zensarel.ticketingandroidlibrary.addons.common.apicalls.domain.entities.GetAddOnKeysFromServerRequest;
import eu.zensarel.ticketingandroidlibrary.addons.common.apicalls.domain.entities.GetAddOnKeysFromServerResponse;
import eu.zensarel.ticketingandroidlibrary.addons.common.apicalls.domain.gatewayinterface.CommonAddonGatewayInterface;
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header;

import java.lang.ref.WeakReference;

@Keep
public final class HttpCommonAddonGateway {

    private final CommonAddonGatewayInterface commonAddonGatewayInterface;
    /**
     * The Context is held weakly so the gateway does not keep it alive, and it is handed to every
     * Header built here.
     */
    private final WeakReference<Context> weakReference;

    public HttpCommonAddonGateway(CommonAddonGatewayInterface commonAddonGatewayInterface, WeakReference<Context> weakReference) {
        // Both arguments are required, and a null one throws before any field is set.
        Intrinsics.checkNotNullParameter(commonAddonGatewayInterface, "commonAddonGatewayInterface");
        Intrinsics.checkNotNullParameter(weakReference, "weakReference");
        this.commonAddonGatewayInterface = commonAddonGatewayInterface;
        this.weakReference = weakReference;
    }

    public final Object getAddOnKeysServerData(int headerCode, String headerValue, String addOnData, Continuation<? super GetAddOnKeysFromServerResponse> continuation) {
        // The result and any suspension come straight from the interface call, and nothing is
        // cached between calls.
        return this.commonAddonGatewayInterface.getAddOnKeys(new GetAddOnKeysFromServerRequest(new Header(this.weakReference, new Integer(headerCode), headerValue, null, null, 24, null), addOnData), continuation);
    }
}

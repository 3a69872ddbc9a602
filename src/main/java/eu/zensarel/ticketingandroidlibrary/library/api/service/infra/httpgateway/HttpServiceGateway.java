/*
 * Builds service request bodies and hands them to the injected ServiceGatewayInterface, returning
 * its Retrofit Call unsent, so the caller picks when to execute or enqueue it. Each method wraps a
 * new Header holding the stored weak Context reference and the language. The service id also goes
 * into that Header, except in getServiceList, which passes null there. Only getPendingAction adds
 * more to its request: a CardInformation and the converted dump type.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.service.infra.httpgateway;

import dumps.DumpType;

import android.content.Context;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import eu.zensarel.ticketingandroidlibrary.ServiceManagement;
import eu.zensarel.ticketingandroidlibrary.library.api.service.domain.gatewayinterface.ServiceGatewayInterface;
import eu.zensarel.ticketingandroidlibrary.library.api.service.entities.ServiceInfoREQ;
import eu.zensarel.ticketingandroidlibrary.library.api.service.entities.ServiceInfoRESP;
import eu.zensarel.ticketingandroidlibrary.library.api.service.entities.ServiceListREQ;
import eu.zensarel.ticketingandroidlibrary.library.api.service.entities.ServiceListRESP;
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.CardInformation;
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header;
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.PendingActionREQ;
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.PendingActionRESP;

import retrofit2.Call;

import java.lang.ref.WeakReference;

import converters.DumpTypeHelper;

@Keep
public final class HttpServiceGateway {
    private final ServiceGatewayInterface serviceGatewayInterface;
    /**
     * Held weakly so the gateway does not keep the Context alive; the reference itself, not the
     * Context, is handed to every Header.
     */
    private final WeakReference<Context> weakReference;

    public HttpServiceGateway(ServiceGatewayInterface serviceGatewayInterface, WeakReference<Context> weakReference) {
        Intrinsics.checkNotNullParameter(serviceGatewayInterface, "serviceGatewayInterface");
        Intrinsics.checkNotNullParameter(weakReference, "weakReference");
        this.serviceGatewayInterface = serviceGatewayInterface;
        this.weakReference = weakReference;
    }

    public final Call<PendingActionRESP> getPendingAction(int serviceId, String language, DumpType dumpType) {
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(dumpType, "dumpType");
        // The dump type reaches the request only as its code run through DumpTypeHelper.convert,
        // and the CardInformation is built without any caller-supplied values.
        return this.serviceGatewayInterface.pendingAction(new PendingActionREQ(new Header(this.weakReference, Integer.valueOf(serviceId), language, null, null, 24, null), new CardInformation(null, null, 3, null), DumpTypeHelper.convert(dumpType.code)));
    }

    public final Call<ServiceInfoRESP> getServiceInfo(int serviceId, String language) {
        Intrinsics.checkNotNullParameter(language, "language");
        return this.serviceGatewayInterface.serviceInfo(new ServiceInfoREQ(new Header(this.weakReference, Integer.valueOf(serviceId), language, null, null, 24, null)));
    }

    public final Call<ServiceListRESP> getServiceList(String language) {
        Intrinsics.checkNotNullParameter(language, "language");
        // Elapsed time since start, converted from nanoseconds to milliseconds
        Logger.log("TIME PASSED 100 : " + ((System.nanoTime() - ServiceManagement.Companion.getStartTime()) / 1000000) + " ms");
        // No service id applies to the list call, so null fills that Header slot; the timing log
        // above runs on every call before the request is built.
        return this.serviceGatewayInterface.serviceList(new ServiceListREQ(new Header(this.weakReference, null, language, null, null, 24, null)));
    }
}

/*
 * Turns flat arguments into a barcode activation request and sends it through the Retrofit
 * interface. A Header is built from the weakly held context plus the caller's code and value. The
 * date is formatted to text and the count is boxed, while the other arguments pass through
 * unchanged.
 */
package eu.zensarel.ticketingandroidlibrary.addons.delijn.apicalls.infra.httpgateway;

import android.content.Context;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import dates.DateFormatter;

import kotlin.coroutines.Continuation;

import eu.zensarel.ticketingandroidlibrary.addons.delijn.apicalls.domain.entities.GetDelijnBarCodeServerRequest;
import eu.zensarel.ticketingandroidlibrary.addons.delijn.apicalls.domain.entities.GetDelijnBarCodeServerResponse;
import eu.zensarel.ticketingandroidlibrary.addons.delijn.apicalls.domain.gatewayinterface.DelijnAddonGatewayInterface;
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header;

import java.lang.ref.WeakReference;
import java.util.Date;

@Keep
public final class HttpAddonDelijnGateway {

    private final DelijnAddonGatewayInterface delijnAddonGatewayInterface;
    /**
     * The reference is weak so this gateway never extends the Context's lifetime, and each
     * request's Header receives it.
     */
    private final WeakReference<Context> weakReference;

    public HttpAddonDelijnGateway(DelijnAddonGatewayInterface delijnAddonGatewayInterface, WeakReference<Context> weakReference) {
        // Null constructor arguments throw immediately.
        Intrinsics.checkNotNullParameter(delijnAddonGatewayInterface, "delijnAddonGatewayInterface");
        Intrinsics.checkNotNullParameter(weakReference, "weakReference");
        this.delijnAddonGatewayInterface = delijnAddonGatewayInterface;
        this.weakReference = weakReference;
    }

    public final Object getDelijnValidationServerData(int headerCode, String headerValue, String cardId, String ticketId, String productId, String deviceId, String keyId, String payload, int count, Date date, String extraData, Continuation<? super GetDelijnBarCodeServerResponse> continuation) {
        // The request fields are positional: header, cardId, ticketId, productId, deviceId, keyId,
        // payload, count, formatted date, extraData. Reordering them here changes what the server
        // receives.
        return this.delijnAddonGatewayInterface.getDelijnValidationServerData(new GetDelijnBarCodeServerRequest(new Header(this.weakReference, new Integer(headerCode), headerValue, null, null, 24, null), cardId, ticketId, productId, deviceId, keyId, payload, new Integer(count), DateFormatter.format(date), extraData), continuation);
    }
}

/*
 * Builds a barcode activation request and sends it through the Retrofit interface. Besides the
 * Header built from the weakly held context and the formatted date, it reads the last stored
 * symmetric key from SecurePreferences and places it in the request. The count and amount are
 * boxed, and the other arguments pass through.
 */
package eu.zensarel.ticketingandroidlibrary.addons.sncb.apicalls.infra.httpgateway;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.security.crypto.EncryptedSharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import dates.DateFormatter;

import kotlin.coroutines.Continuation;

import eu.zensarel.ticketingandroidlibrary.addons.sncb.apicalls.domain.entities.GetSncbBarCodeServerRequest;
import eu.zensarel.ticketingandroidlibrary.addons.sncb.apicalls.domain.entities.GetSncbBarCodeServerResponse;
import eu.zensarel.ticketingandroidlibrary.addons.sncb.apicalls.domain.gatewayinterface.SncbAddonGatewayInterface;
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header;

import storage.secure.SecurePreferences;

import java.lang.ref.WeakReference;
import java.util.Date;

@Keep
public final class HttpAddonSncbGateway {

    private final SncbAddonGatewayInterface sncbAddonGatewayInterface;
    /**
     * The reference is weak so the gateway does not keep the Context alive, and it is passed into
     * each Header.
     */
    private final WeakReference<Context> weakReference;

    public HttpAddonSncbGateway(SncbAddonGatewayInterface sncbAddonGatewayInterface, WeakReference<Context> weakReference) {
        Intrinsics.checkNotNullParameter(sncbAddonGatewayInterface, "sncbAddonGatewayInterface");
        Intrinsics.checkNotNullParameter(weakReference, "weakReference");
        this.sncbAddonGatewayInterface = sncbAddonGatewayInterface;
        this.weakReference = weakReference;
    }

    public final Object getSncbValidationServerData(int headerCode, String headerValue, String cardId, String ticketId, String productId, String deviceId, String keyId, int count, Date date, double amount, String extraData, Continuation<? super GetSncbBarCodeServerResponse> continuation) {
        SncbAddonGatewayInterface sncbAddonGatewayInterface = this.sncbAddonGatewayInterface;
        Header header = new Header(this.weakReference, new Integer(headerCode), headerValue, null, null, 24, null);
        String formattedDate = DateFormatter.format(date);
        // The key is read on every call, so a key stored after construction is picked up. The
        // static preferences reference can be null, which the next steps guard against.
        EncryptedSharedPreferences sharedPreferences = SecurePreferences.preferences;
        // Last symmetric key stored locally, empty when none is available
        String string = sharedPreferences != null ? sharedPreferences.getString("SHARED_PREFERENCES_LAST_SYMETRIC_KEY_PROVIDED", "") : null;
        // Missing preferences give null, which is turned into an empty string so the request
        // carries "" rather than null.
        if (string == null) {
            string = "";
        }
        // The key goes third, between cardId and ticketId, and amount comes after count and before
        // the formatted date.
        return sncbAddonGatewayInterface.getSncbValidationServerData(new GetSncbBarCodeServerRequest(header, cardId, string, ticketId, productId, deviceId, keyId, new Integer(count), new Double(amount), formattedDate, extraData), continuation);
    }
}

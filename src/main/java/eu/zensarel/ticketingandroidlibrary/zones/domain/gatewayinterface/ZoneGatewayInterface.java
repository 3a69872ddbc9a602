/*
 * Declares the three zone calls made to the server, each mapped by annotation to its own path
 * under services/zones with an accept header for JSON. Every call takes a request object and a
 * continuation parameter for its matching response type and returns Object, which HttpZoneGateway
 * passes back to its caller unchanged.
 */
package eu.zensarel.ticketingandroidlibrary.zones.domain.gatewayinterface;

import androidx.annotation.Keep;

import dd.c_2;

import eu.zensarel.ticketingandroidlibrary.zones.entities.GetAllAdjacentZoneServerRequest;
import eu.zensarel.ticketingandroidlibrary.zones.entities.GetAllAdjacentZoneServerResponse;
import eu.zensarel.ticketingandroidlibrary.zones.entities.GetAllZoneServerRequest;
import eu.zensarel.ticketingandroidlibrary.zones.entities.GetAllZoneServerResponse;
import eu.zensarel.ticketingandroidlibrary.zones.entities.GetZoneLastUpdateDateRequest;
import eu.zensarel.ticketingandroidlibrary.zones.entities.GetZoneLastUpdateDateResponse;

import ie.a_2;
import ie.k_2;
import ie.o;

@Keep
public interface ZoneGatewayInterface {

    @k_2("accept: application/json")
    @o("services/zones/last-update-date")
    Object getZoneLastUpdateDate(@a_2 GetZoneLastUpdateDateRequest request, c_2<? super GetZoneLastUpdateDateResponse> continuation);

    /**
     * Zones and adjacent zones come from separate paths, so a caller needing both makes two
     * requests.
     */
    @k_2("accept: application/json")
    @o("services/zones/zones")
    Object getAllZones(@a_2 GetAllZoneServerRequest request, c_2<? super GetAllZoneServerResponse> continuation);

    @k_2("accept: application/json")
    @o("services/zones/adjacent-zones")
    Object getAllAdjacentZones(@a_2 GetAllAdjacentZoneServerRequest request, c_2<? super GetAllAdjacentZoneServerResponse> continuation);
}

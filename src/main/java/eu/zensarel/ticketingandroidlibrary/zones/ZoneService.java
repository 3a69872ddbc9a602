/*
 * Declares three Retrofit endpoints for zone data: all zones, the zones' last update date and
 * adjacent zones. Each is the Java form of a Kotlin suspend function, so it takes a Continuation
 * and returns Object, and it must be called from a coroutine. Paths have no leading slash, so they
 * are resolved against the base URL.
 */
package eu.zensarel.ticketingandroidlibrary.zones;

import eu.zensarel.ticketingandroidlibrary.zone2.GetAllAdjacentZoneServerRequest;
import eu.zensarel.ticketingandroidlibrary.zone2.GetAllAdjacentZoneServerResponse;
import eu.zensarel.ticketingandroidlibrary.zone2.GetAllZoneServerRequest;
import eu.zensarel.ticketingandroidlibrary.zone2.GetAllZoneServerResponse;
import eu.zensarel.ticketingandroidlibrary.zone2.GetZoneLastUpdateDateRequest;
import eu.zensarel.ticketingandroidlibrary.zone2.GetZoneLastUpdateDateResponse;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

/**
 * Interface for interacting with the zones API service.
 */
public interface ZoneService {
    /**
     * The Object return carries either the response or the coroutine suspension marker, not a
     * GetAllZoneServerResponse directly.
     */
    @POST("services/zones/zones")
    @Headers("accept: application/json")
    Object getZones(@Body GetAllZoneServerRequest zoneRequest, Continuation<? super GetAllZoneServerResponse> continuation);

    @POST("services/zones/last-update-date")
    @Headers("accept: application/json")
    Object getLastUpdateDate(@Body GetZoneLastUpdateDateRequest zoneRequest, Continuation<? super GetZoneLastUpdateDateResponse> continuation);

    @POST("services/zones/adjacent-zones")
    @Headers("accept: application/json")
    Object getAdjacentZones(@Body GetAllAdjacentZoneServerRequest zoneRequest, Continuation<? super GetAllAdjacentZoneServerResponse> continuation);


}

/*
 * Gson model for the services reply, mapping OCCUPANCY to an OccupancyResponse and LIFT to a
 * StopResponse list; the getters return the raw fields, so a missing key yields null.
 */
package be.evletor.mivb.mobile.model.services.network;

import be.evletor.mivb.mobile.model.occupency.network.response.OccupancyResponse;
import be.evletor.mivb.mobile.model.stop.network.response.StopResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServicesResponse {
    @SerializedName("OCCUPANCY")
    private OccupancyResponse occupancy;

    @SerializedName("LIFT")
    private List<StopResponse> stops;

    public OccupancyResponse getOccupancy() {
        return occupancy;
    }

    public List<StopResponse> getStops() {
        return stops;
    }
}

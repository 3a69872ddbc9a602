/*
 * Gson request body for a saved itinerary search, built in one pass from a saved search. It copies
 * the text fields, turns the transport-mode map into four include flags plus an exclusion list,
 * and nests a place request for each end of the trip.
 */
package app.itinerary2;

import be.evletor.mivb.mobile.itinerary.SavedItinerarySearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SavedSearchRequest {
    @SerializedName("FROM_PLACE")
    @Expose
    private final SavedPlaceRequest fromPlace;
    @SerializedName("TO_PLACE")
    @Expose
    private final SavedPlaceRequest toPlace;
    @SerializedName("DATE_TIME")
    @Expose
    private final String dateTime;
    @SerializedName("FROM")
    @Expose
    private final String from;
    @SerializedName("TO")
    @Expose
    private final String to;
    @SerializedName("RESULT_ITINERARY_DEPARTURE_TIME")
    @Expose
    private final String departureTime;
    @SerializedName("RESULT_REMIND_BEFORE")
    @Expose
    private final int remindBefore;
    @SerializedName("TIME_TYPE")
    @Expose
    private final String timeType;
    @SerializedName("CONSIDER_BUS")
    @Expose
    private final boolean considerBus;
    @SerializedName("CONSIDER_METRO")
    @Expose
    private final boolean considerMetro;
    @SerializedName("CONSIDER_TRAIN")
    @Expose
    private final boolean considerTrain;
    @SerializedName("CONSIDER_TRAM")
    @Expose
    private final boolean considerTram;
    @SerializedName("EXCLUDE_OPERATOR")
    @Expose
    private final List<String> excludeOperator = new ArrayList<>();

    /**
     * source, its transporters map, its origin and its destination must all be non-null; DATE_TIME
     * is filled from searchId and TIME_TYPE from label.
     */
    public SavedSearchRequest(SavedItinerarySearch source) {
        this.dateTime = source.searchId;
        this.timeType = source.label;
        HashMap<String, Boolean> transportModes = source.transporters;
        // A mode missing from the map counts as included, and only an explicit false excludes it.
        // Example: a map holding only the bus key, set to false, gives considerBus false and the
        // other three flags true.
        this.considerBus = transportModes.get("CXM_STIB_Mode_BUS") == null || (Boolean) transportModes.get("CXM_STIB_Mode_BUS");
        this.considerMetro = transportModes.get("CXM_STIB_Mode_Metro") == null || (Boolean) transportModes.get("CXM_STIB_Mode_Metro");
        this.considerTram = transportModes.get("CXM_STIB_Mode_Tram") == null || (Boolean) transportModes.get("CXM_STIB_Mode_Tram");
        this.considerTrain = transportModes.get("CXM_SNCB_Mode_Train") == null || (Boolean) transportModes.get("CXM_SNCB_Mode_Train");
        // Every key mapped to false is added to excludeOperator in the map's iteration order,
        // including keys other than the four above.
        for (Map.Entry<String, Boolean> e : transportModes.entrySet()) {
            if (!e.getValue()) {
                this.excludeOperator.add(e.getKey());
            }
        }
        this.fromPlace = new SavedPlaceRequest(source.origin);
        this.toPlace = new SavedPlaceRequest(source.destination);
        this.from = source.origin.address;
        this.to = source.destination.address;
        // RESULT_ITINERARY_DEPARTURE_TIME comes from timeType and RESULT_REMIND_BEFORE from
        // timeTypeIndex.
        this.departureTime = source.timeType;
        this.remindBefore = source.timeTypeIndex;
    }
}

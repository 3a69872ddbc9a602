/*
 * Builds the Gson body for saving an itinerary search from a SaveItinerarySearch. The operator map
 * is read twice: once to set the four transport-mode flags, and once to list every operator
 * switched off. Both places are sent twice, as full place objects and as plain name strings.
 */
package be.evletor.mivb.mobile.model.itinerary.network.request;

import be.evletor.mivb.mobile.model.itinerary.SaveItinerarySearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SaveItinerarySearchRequest {
    @Expose
    @SerializedName("DATE_TIME")
    private final String dateTime;
    @Expose
    @SerializedName("TIME_TYPE")
    private final String timeType;
    @Expose
    @SerializedName("CONSIDER_BUS")
    private final boolean considerBus;
    @Expose
    @SerializedName("CONSIDER_METRO")
    private final boolean considerMetro;
    @Expose
    @SerializedName("CONSIDER_TRAM")
    private final boolean considerTram;
    @Expose
    @SerializedName("CONSIDER_TRAIN")
    private final boolean considerTrain;
    /**
     * Holds the keys of the operator map whose value is false. It stays empty when the map
     * disables nothing.
     */
    @Expose
    @SerializedName("EXCLUDE_OPERATOR")
    private final List<String> excludeOperator = new ArrayList<>();
    @Expose
    @SerializedName("FROM_PLACE")
    private final SaveItineraryPlaceRequest fromPlace;
    @Expose
    @SerializedName("TO_PLACE")
    private final SaveItineraryPlaceRequest toPlace;
    @Expose
    @SerializedName("FROM")
    private final String from;
    @Expose
    @SerializedName("TO")
    private final String to;
    @Expose
    @SerializedName("RESULT_ITINERARY_DEPARTURE_TIME")
    private final String departureTime;
    @Expose
    @SerializedName("RESULT_REMIND_BEFORE")
    private final int remindBefore;

    public SaveItinerarySearchRequest(SaveItinerarySearch itinerarySearch) {
        this.dateTime = itinerarySearch.getDateTime();
        this.timeType = itinerarySearch.getTimeType();
        // A mode whose key is missing from the operator map defaults to true. For example, the map
        // {CXM_STIB_Mode_Tram=false} gives considerTram false, while bus, metro and train stay
        // true.
        this.considerBus = itinerarySearch.getOperators().get("CXM_STIB_Mode_BUS") != null ? itinerarySearch.getOperators().get("CXM_STIB_Mode_BUS") : true;
        this.considerMetro = itinerarySearch.getOperators().get("CXM_STIB_Mode_Metro") != null ? itinerarySearch.getOperators().get("CXM_STIB_Mode_Metro") : true;
        this.considerTram = itinerarySearch.getOperators().get("CXM_STIB_Mode_Tram") != null ? itinerarySearch.getOperators().get("CXM_STIB_Mode_Tram") : true;
        this.considerTrain = itinerarySearch.getOperators().get("CXM_SNCB_Mode_Train") != null ? itinerarySearch.getOperators().get("CXM_SNCB_Mode_Train") : true;
        // Every value in the map must be non-null, since each one is unboxed for the test. With
        // {CXM_STIB_Mode_Tram=false, X=true}, excludeOperator becomes [CXM_STIB_Mode_Tram].
        for (Map.Entry<String, Boolean> entry : itinerarySearch.getOperators().entrySet()) {
            if (!entry.getValue()) {
                this.excludeOperator.add(entry.getKey());
            }
        }
        // Both the origin and the destination must be non-null, because they are read here and
        // again for the FROM and TO name strings.
        this.fromPlace = new SaveItineraryPlaceRequest(itinerarySearch.getOrigin());
        this.toPlace = new SaveItineraryPlaceRequest(itinerarySearch.getDestination());
        this.from = itinerarySearch.getOrigin().getName();
        this.to = itinerarySearch.getDestination().getName();
        this.departureTime = itinerarySearch.getDepartureTime();
        this.remindBefore = itinerarySearch.getRemindBefore();
    }
}

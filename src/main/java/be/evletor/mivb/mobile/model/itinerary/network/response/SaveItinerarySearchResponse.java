/*
 * Gson target for a saved itinerary search read back from the server. It carries the search times,
 * both places, the mode flags and the excluded operators. Absent booleans stay false here, unlike
 * the request, which defaults a missing mode to true.
 */
package be.evletor.mivb.mobile.model.itinerary.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SaveItinerarySearchResponse {
    @Expose
    @SerializedName("DATE_TIME")
    private String dateTime;

    @Expose
    @SerializedName("TIME_TYPE")
    private String timeType;

    @Expose
    @SerializedName("RESULT_ITINERARY_DEPARTURE_TIME")
    private String departureTime;

    @Expose
    @SerializedName("RESULT_ITINERARY_ARRIVAL_TIME")
    private String arrivalTime;

    @Expose
    @SerializedName("FROM_PLACE")
    private SaveItineraryPlaceResponse fromPlace;

    @Expose
    @SerializedName("TO_PLACE")
    private SaveItineraryPlaceResponse toPlace;

    /**
     * Set only from CONSIDER_BUS in the JSON, and false when that key is absent.
     */
    @Expose
    @SerializedName("CONSIDER_BUS")
    private boolean considerBus;
    @Expose
    @SerializedName("CONSIDER_METRO")
    private boolean considerMetro;
    @Expose
    @SerializedName("CONSIDER_TRAM")
    private boolean considerTram;
    @Expose
    @SerializedName("CONSIDER_TRAIN")
    private boolean considerTrain;
    /**
     * The list of operators the server reports as excluded, returned as the same instance by
     * getExcludeOperator.
     */
    @Expose
    @SerializedName("EXCLUDE_OPERATOR")
    private final List<String> excludeOperator = new ArrayList<>();
    @Expose
    @SerializedName("FROM")
    private String from;
    @Expose
    @SerializedName("TO")
    private String to;

    public String getDateTime() {
        return dateTime;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public List<String> getExcludeOperator() {
        return excludeOperator;
    }

    public SaveItineraryPlaceResponse getFromPlace() {
        return fromPlace;
    }

    public String getTimeType() {
        return timeType;
    }

    public SaveItineraryPlaceResponse getToPlace() {
        return toPlace;
    }

    public boolean isConsiderBus() {
        return considerBus;
    }

    public boolean isConsiderMetro() {
        return considerMetro;
    }

    public boolean isConsiderTrain() {
        return considerTrain;
    }

    public boolean isConsiderTram() {
        return considerTram;
    }

    /**
     * Returns the constant 10 on every call. No JSON field is read for it.
     */
    public int getRemindBefore(){
        return 10;
    }
}

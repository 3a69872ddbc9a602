package app.itinerary2;

import api.LineResponse;
import app.disruption2.DisruptionResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import location.LocationResponse;

/**
 * Gson model for one place in an itinerary response; every field keeps its JVM default (null or
 * false) when its key is absent from the JSON.
 */
public class PlaceResponse {

    @Expose
    @SerializedName("NAME")
    private String name;

    @Expose
    @SerializedName("REFERENCE")
    private String reference;

    @Expose
    @SerializedName("TYPE")
    private String type;

    @Expose
    @SerializedName("LATLNG")
    private LocationResponse locationResponse;

    /**
     * Null when DISTANCE is absent, so callers must check it before unboxing.
     */
    @Expose
    @SerializedName("DISTANCE")
    private Double distance;

    /**
     * An absent PERTURBATION reads as false, not as unknown.
     */
    @Expose
    @SerializedName("PERTURBATION")
    private boolean perturbation;

    @Expose
    @SerializedName("CONNECTIONS")
    private ArrayList<LineResponse> connections;

    @Expose
    @SerializedName("PERTURBATION_ID")
    private ArrayList<String> perturbationId;

    @Expose
    @SerializedName("PERTURBATION_MESSAGE")
    private ArrayList<DisruptionResponse> perturbationMessage;

    @Expose
    @SerializedName("OCCUPANCY_STATUS")
    private Integer occupancyStatus;

    @SerializedName("STOP_AREA_ID")
    private String stopAreaId;


    @Expose
    @SerializedName("IS_FAVOURITE")
    private boolean isFavorite;

    @Expose
    @SerializedName("FAVOURITE_CAT")
    private String favoriteCategory;
    @Expose
    @SerializedName("CREATED_AT")
    private String createdAt;

    /**
     * Gets connections
     *
     * @return an ArrayList of connections
     */
    public final ArrayList<LineResponse> getConnections() {
        // Returns the stored list itself, so changes made by the caller show up
        // here; null when CONNECTIONS is missing.
        return connections;
    }

    /**
     * Gets CreatedAt
     *
     * @return the createdAt
     */
    public final String getCreatedAt() {
        return createdAt;
    }


    /**
     * Gets distance
     *
     * @return the distance
     */
    public final Double getDistance() {
        return distance;
    }

    /**
     * Gets FavoriteCategory
     *
     * @return the favoriteCategory
     */
    public final String getFavoriteCategory() {
        return favoriteCategory;
    }


    /**
     * Gets LocationResponse
     *
     * @return the LocationResponse
     */
    public final LocationResponse getLocationResponse() {
        return locationResponse;
    }

    /**
     * Gets name
     *
     * @return the name
     */
    public final String getName() {
        return name;
    }

    /**
     * Gets OccupancyStatus
     *
     * @return the occupancyStatus, or 0 when absent
     */
    public final Integer getOccupancyStatus() {
        // A missing status reads as 0, so callers cannot tell an absent value from an explicit 0.
        Integer status = occupancyStatus;

        if (occupancyStatus == null) {
            status = 0;
        }
        return status;
    }

    /**
     * Gets PerturbationId
     *
     * @return the PerturbationId
     */
    public final ArrayList<String> getPerturbationId() {
        return perturbationId;
    }

    /**
     * Gets PerturbationMessage
     *
     * @return the PerturbationMessage
     */
    public final ArrayList<DisruptionResponse> getPerturbationMessage() {
        return perturbationMessage;
    }

    /**
     * Gets reference
     *
     * @return the reference
     */
    public final String getReference() {
        return reference;
    }

    /**
     * Gets type
     *
     * @return the type
     */
    public final String getType() {
        return type;
    }

    /**
     * Checks IsFavorite
     *
     * @return the isFavorite  boolean
     */
    public final boolean isFavorite() {
        return isFavorite;
    }

    /**
     * Checks isPerturbation
     *
     * @return the isPerturbation boolean
     */
    public final boolean isPerturbation() {
        return perturbation;
    }
}

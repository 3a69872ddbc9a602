/*
 * Gson-mapped place as returned by the server, including favourite data, distance, occupancy,
 * connecting lines and disruption details. Place's constructor copies it into the app model and
 * converts the line and disruption entries; PlaceRequest can also copy its core fields into an
 * outgoing body. Fields missing from the JSON keep Java defaults: null for objects and lists,
 * false for booleans.
 */
package be.evletor.mivb.mobile.model.place.network;

import be.evletor.mivb.mobile.model.disruption.network.DisruptionResponse;
import be.evletor.mivb.mobile.model.line.network.response.LatLngResponse;
import be.evletor.mivb.mobile.model.line.network.response.LineResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlaceResponse {

    @SerializedName("NAME")
    @Expose
    private String name;

    @SerializedName("TYPE")
    @Expose
    private String type;

    @SerializedName("REFERENCE")
    @Expose
    private String reference;

    @SerializedName("LATLNG")
    @Expose
    private LatLngResponse latLng;

    @SerializedName("CREATED_AT")
    @Expose
    private String createdAt;

    @SerializedName("DISTANCE")
    @Expose
    private Double distance;

    @SerializedName("IS_FAVOURITE")
    @Expose
    private boolean isFavorite;

    @SerializedName("FAVOURITE_CAT")
    @Expose
    private String favoriteCategory;

    /**
     * Boxed so a missing value stays null here; the getter turns that into 0.
     */
    @SerializedName("OCCUPANCY_STATUS")
    @Expose
    private Integer occupancyStatus;

    @SerializedName("CONNECTIONS")
    @Expose
    private ArrayList<LineResponse> connections;

    @SerializedName("STOP_AREA_ID")
    private String stopAreaId;

    @SerializedName("PERTURBATION")
    @Expose
    private boolean perturbation;

    @SerializedName("PERTURBATION_ID")
    @Expose
    private ArrayList<String> perturbationId;

    @SerializedName("PERTURBATION_MESSAGE")
    @Expose
    private ArrayList<DisruptionResponse> perturbationMessage;

    /**
     * Null when CONNECTIONS is absent; Place checks for that before iterating.
     */
    public ArrayList<LineResponse> getConnections() {
        return connections;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Double getDistance() {
        return distance;
    }

    public String getFavoriteCategory() {
        return favoriteCategory;
    }

    public LatLngResponse getLatLng() {
        return latLng;
    }

    public String getName() {
        return name;
    }

    /**
     * Falls back to 0 when OCCUPANCY_STATUS was absent, so Place can store the value in its
     * primitive int without a NullPointerException from unboxing.
     */
    public Integer getOccupancyStatus() {
        return occupancyStatus != null ? occupancyStatus : 0;
    }

    public ArrayList<String> getPerturbationId() {
        return perturbationId;
    }

    public ArrayList<DisruptionResponse> getPerturbationMessage() {
        return perturbationMessage;
    }

    public String getReference() {
        return reference;
    }

    public String getType() {
        return type;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isPerturbation() {
        return perturbation;
    }
}

/*
 * Holds a place (name, type, reference, coordinates) plus server-supplied extras such as distance,
 * favourite data, connecting lines, occupancy and disruptions, and carries it between Android
 * components as a Parcelable. It is built from a PlaceResponse, which converts nested line and
 * disruption responses into Line and Disruption models, from a PlaceRequest, or from plain values.
 * writeToParcel and the private Parcel constructor must handle fields in exactly the same order
 * and encoding, because the Parcel stores no field names.
 */
package be.evletor.mivb.mobile.model.place;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import be.evletor.mivb.mobile.model.disruption.Disruption;
import be.evletor.mivb.mobile.model.disruption.network.DisruptionResponse;
import be.evletor.mivb.mobile.model.line.LatLng;
import be.evletor.mivb.mobile.model.line.Line;
import be.evletor.mivb.mobile.model.line.network.response.LineResponse;
import be.evletor.mivb.mobile.model.place.network.PlaceRequest;
import be.evletor.mivb.mobile.model.place.network.PlaceResponse;
import be.evletor.mivb.mobile.utils.collections.ParcelableList;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class Place extends BaseObservable implements Parcelable {

    /**
     * Same text as the modeId of PlaceTypeDefinition.CURRENT_LOCATION, so parsing this value
     * yields that constant.
     */
    public static final String CURRENT_LOCATION = "CURRENT_LOCATION";
    /**
     * Parcelable requires this factory; it rebuilds instances through the private Parcel
     * constructor.
     */
    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            return new Place(in);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
    private String name;

    private String type;

    private String reference;

    private LatLng latlng;

    private String createdAt;

    private Double distance;

    private boolean isFavorite;

    private String favoriteCategory;

    /**
     * Starts as an empty list so the PlaceResponse constructor can append to it; the Parcel
     * constructor replaces it with the list read back.
     */
    private ParcelableList<Line> connections = new ParcelableList<>();

    private int occupancyStatus;

    private boolean perturbation;

    private ArrayList<String> perturbationId;

    /**
     * Created by the PlaceResponse constructor and restored by the Parcel constructor; the other
     * constructors leave it null.
     */
    private ParcelableList<Disruption> perturbationMessage;

    public Place() {

    }

    public Place(String name, String type, String reference) {
        this.name = name;
        this.type = type;
        this.reference = reference;
    }

    public Place(String name, LatLng latlng) {
        this.name = name;
        this.latlng = latlng;
    }

    /**
     * Unlike the other constructors, this one checks type: if PlaceTypeDefinition.parse finds no
     * match, null included, it throws IllegalArgumentException. For example "MIVB_STOP" passes and
     * "BUS" fails.
     */
    public Place(String name, String type, String reference, LatLng latlng) {
        this.name = name;
        this.type = type;
        this.reference = reference;
        this.latlng = latlng;
        if (PlaceTypeDefinition.parse(type) == null) {
            throw new IllegalArgumentException("Reference can only be a special value");
        }
    }

    /**
     * Reads fields in the order writeToParcel writes them; isFavorite comes back from a byte and
     * perturbation from an int, matching how each was written. Reordering either side shifts and
     * corrupts every later field.
     */
    private Place(Parcel in) {
        this.name = in.readString();
        this.type = in.readString();
        this.reference = in.readString();
        this.latlng = (LatLng) in.readParcelable(LatLng.class.getClassLoader());
        this.createdAt = in.readString();
        this.distance = (Double) in.readValue(Double.class.getClassLoader());
        this.isFavorite = in.readByte() != 0;
        this.favoriteCategory = in.readString();
        this.connections = in.readParcelable(Line.class.getClassLoader());
        this.occupancyStatus = in.readInt();
        this.perturbation = in.readInt() != 0;
        this.perturbationId = in.createStringArrayList();
        this.perturbationMessage = in.readParcelable(Disruption.class.getClassLoader());
    }

    /**
     * A null response leaves every field at its default, with connections empty and
     * perturbationMessage null. Null connection or message lists in the response are skipped, so
     * those lists stay empty.
     */
    public Place(PlaceResponse response) {
        if (response != null) {
            this.name = response.getName();
            this.type = response.getType();
            this.reference = response.getReference();
            this.latlng = new LatLng(response.getLatLng());
            this.createdAt = response.getCreatedAt();
            this.distance = response.getDistance();
            this.isFavorite = response.isFavorite();
            this.favoriteCategory = response.getFavoriteCategory();
            this.occupancyStatus = response.getOccupancyStatus();
            this.perturbation = response.isPerturbation();
            this.perturbationId = response.getPerturbationId();
            perturbationMessage = new ParcelableList<>();

            if (response.getConnections() != null) {
                for (LineResponse lineResponse : response.getConnections()) {
                    connections.add(new Line(lineResponse));
                }
            }

            if (response.getPerturbationMessage() != null) {
                for (DisruptionResponse disruptionResponse : response.getPerturbationMessage()) {
                    perturbationMessage.add(new Disruption(disruptionResponse));
                }
            }
        }
    }

    public Place(PlaceRequest body) {
        this.name = body.getName();
        this.type = body.getType();
        this.reference = body.getReference();
        this.latlng = new LatLng(body.getLatLng());
    }

    /**
     * Accepts 1 to 51 characters: the first must be a letter or digit, the rest letters, digits,
     * spaces, the quote marks ‘ ' ’, slash, hyphen, underscore, period, comma or parentheses. For
     * example "Gare du Midi" matches, while "-Home" fails on its first character. Null returns
     * false. The pattern is compiled on every call.
     */
    public static boolean isValidName(String name) {
        Pattern pat = Pattern.compile("^[\\p{L}\\d][\\p{L}\\d ‘'/\\’\\-_.,()]{0,50}$");
        if (name != null) {
            return pat.matcher(name).matches();
        } else {
            return false;
        }
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Autoboxes the primitive field, so the result is never null and is 0 when no status was set.
     */
    public Integer getOccupancyStatus() {
        return occupancyStatus;
    }

    public ParcelableList<Line> getConnections() {
        return connections;
    }

    public Double getDistance() {
        return distance;
    }

    public String getFavoriteCategory() {
        return favoriteCategory;
    }

    /**
     * The reference serves as the identifier.
     */
    public String getId() {
        return reference;
    }

    public LatLng getLatLng() {
        return latlng;
    }

    public void setLatLng(LatLng latlng) {
        this.latlng = latlng;
    }

    /**
     * Maps null and empty names to "", so callers always get a non-null string; toString returns
     * the raw field instead and may return null.
     */
    public String getName() {
        if (this.name == null || this.name.isEmpty()) {
            return "";
        } else {
            return this.name;
        }
    }

    public List<String> getPerturbationId() {
        return perturbationId;
    }

    public String getReference() {
        return reference;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isPerturbation() {
        return perturbation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Field order here must match the Parcel constructor. distance goes through writeValue so that
     * a null Double survives, and a null perturbationId is written so that createStringArrayList
     * reads it back as null.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(type);
        out.writeString(reference);
        out.writeParcelable(this.latlng, flags);
        out.writeString(this.createdAt);
        out.writeValue(this.distance);
        out.writeByte((byte) (this.isFavorite ? 1 : 0));
        out.writeString(this.favoriteCategory);
        out.writeParcelable(this.connections, flags);
        out.writeInt(this.occupancyStatus);
        out.writeInt(this.isPerturbation() ? 1 : 0);
        out.writeStringList(this.perturbationId);
        out.writeParcelable(this.perturbationMessage, flags);
    }
}

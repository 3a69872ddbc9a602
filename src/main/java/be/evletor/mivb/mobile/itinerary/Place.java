/*
 * A place such as a stop, address or point of interest, with location, distance, favorite flag,
 * connecting lines and disruptions; it is observable for data binding and parcelable. The
 * constructors fill different subsets of fields, and most of them create an empty lines list. The
 * PlaceResponse constructor also converts connections into line details and perturbation messages
 * into Disruption objects, and the four-argument constructor checks the type against
 * PlaceTypeDefinition. writeToParcel fixes the field order that the reader behind CREATOR must
 * follow.
 */
package be.evletor.mivb.mobile.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import api.LineMappersKt;
import api.LineResponse;

import app.disruption2.DisruptionResponse;

import app.itinerary2.ItineraryParcelCreator;
import app.itinerary2.PlaceRequest;
import app.itinerary2.PlaceResponse;

import be.evletor.mivb.mobile.common.LatLng;
import be.evletor.mivb.mobile.disruption.Disruption;

import java.util.ArrayList;

public class Place extends androidx.databinding.BaseObservable implements Parcelable {

    public static final Creator<Place> CREATOR = new ItineraryParcelCreator(4);

    public String name;
    public String type;
    public String address;
    public LatLng location;
    public String code;
    public Double distance;
    public boolean favorite;
    public String details;
    public ArrayList lines;
    public int position;
    public boolean accessible;
    public ArrayList tags;
    public ArrayList disruptions;


    public Place(String name, String type, String address, LatLng location) {
        lines = new ArrayList<>();
        this.name = name;
        this.type = type;
        this.address = address;
        this.location = location;
        // Only keys in PlaceTypeDefinition.typeByKey pass. "MIVB_STOP" is accepted, while "CUSTOM"
        // or a null type throws IllegalArgumentException after the fields have been set.
        PlaceTypeDefinition definition = PlaceTypeDefinition.typeByKey.get(type);
        if (definition == null) {
            throw new IllegalArgumentException("Reference can only be a special value");
        }
    }

    public Place() {
        lines = new ArrayList<>();
    }

    public Place(String name, String type, String address) {
        lines = new ArrayList<>();
        this.name = name;
        this.type = type;
        this.address = address;
    }

    public Place(String name, LatLng location) {
        lines = new ArrayList<>();
        this.name = name;
        this.location = location;
    }

    public Place(String name,  LatLng location, String type) {
        lines = new ArrayList<>();
        this.name = name;
        this.location = location;
        this.type = type;
    }



    /**
     * With a null response, only the empty lines list is set. disruptions is created only in this
     * constructor, for a non-null response, and stays null in every other case.
     */
    public Place(PlaceResponse placeResponse) {
        lines = new ArrayList<>();
        if (placeResponse != null) {
            this.name = placeResponse.getName();
            this.type = placeResponse.getType();
            // Several fields take differently named response values: address from reference, code
            // from createdAt, details from favoriteCategory, position from occupancyStatus,
            // accessible from isPerturbation and tags from perturbationId.
            this.address = placeResponse.getReference();
            this.location = new LatLng(placeResponse.getLocationResponse());
            this.code = placeResponse.getCreatedAt();
            this.distance = placeResponse.getDistance();
            this.favorite = placeResponse.isFavorite();
            this.details = placeResponse.getFavoriteCategory();
            this.position = placeResponse.getOccupancyStatus();
            this.accessible = placeResponse.isPerturbation();
            this.tags = placeResponse.getPerturbationId();
            this.disruptions = new ArrayList<Disruption>();
            if (placeResponse.getConnections() != null) {
                for (LineResponse lineResponse : placeResponse.getConnections()){
                    this.lines.add(LineMappersKt.toLineDetail(lineResponse));
                }
            }

            if (placeResponse.getPerturbationMessage() != null) {
                for (DisruptionResponse disruptionResponse : placeResponse.getPerturbationMessage()){
                    this.disruptions.add(new Disruption(disruptionResponse));
                }
            }
        } 
    }

    /**
     * placeRequest must not be null, since every field is read from it directly.
     */
    public Place(PlaceRequest placeRequest) {
        lines = new ArrayList<>();
        this.name = placeRequest.getName();
        this.type = placeRequest.getType();
        this.address = placeRequest.getReference();
        this.location = new LatLng(placeRequest.getLatLng());
    }

    /**
     * The int argument is ignored, and unlike the other constructors this one leaves lines null.
     */
    public Place(int i) {
    }

    public final String toString() {
        // May return null; getName never does.
        return name;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Thirteen values go out in this order. distance uses writeValue so that null survives,
        // favorite is written as one byte and accessible as a full int. tags is written as a
        // string list, so its elements must be strings.
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(address);
        dest.writeParcelable(location, flags);
        dest.writeString(code);
        dest.writeValue(distance);
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeString(details);
        dest.writeList(lines);
        dest.writeInt(position);
        dest.writeInt(accessible ? 1 : 0);
        dest.writeStringList(tags);
        dest.writeList(disruptions);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getName(){
        // Null and empty names both come back as an empty string.
        return name != null && !name.isEmpty() ? name : "";
    }
}

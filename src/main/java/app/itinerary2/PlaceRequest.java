/*
 * A Gson request body naming a place, with four exposed fields under upper-case JSON keys. It is
 * built either from a Place or from a PlaceResponse. The fields are final, and the class offers
 * only getters.
 */
package app.itinerary2;

import be.evletor.mivb.mobile.common.LatLngRequest;
import be.evletor.mivb.mobile.itinerary.Place;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceRequest {

  @SerializedName("NAME")
  @Expose
  private final String name;

  @SerializedName("TYPE")
  @Expose
  private final String type;

  @SerializedName("REFERENCE")
  @Expose
  private final String reference;

  @SerializedName("LATLNG")
  @Expose
  private final LatLngRequest latLng;

  public PlaceRequest(Place place) {
    this.name = place.getName();
    this.type = place.type;
    // From a Place, the reference field is filled from the place's address, whereas the other
    // constructor uses the response's reference.
    this.reference = place.address;
    this.latLng = new LatLngRequest(place.location);
  }

   public PlaceRequest(PlaceResponse placeResponse) {
    this.name = placeResponse.getName();
    this.type = placeResponse.getType();
    this.reference = placeResponse.getReference();
    this.latLng = new LatLngRequest(placeResponse.getLocationResponse());
  }

  public final LatLngRequest getLatLng() {
    return latLng;
  }

  public final String getName() {
    return name;
  }

  public final String getReference() {
    return reference;
  }

  public final String getType() {
    return type;
  }

}

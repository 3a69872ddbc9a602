package be.evletor.mivb.mobile.favorite;

import be.evletor.mivb.mobile.itinerary.Place;

import response.AddressResponse;

/** A favourite address of the user (REST id-3): its name, its type (HOME, WORK ...) and the place. */
public class FavoritePlaceOld {
    public final String id;
    public String name;
    public final String type;
    public final String orderId;
    public final Place place;

    public FavoritePlaceOld(final AddressResponse response) {
        this.id = response.getId();
        this.name = response.getName();
        this.type = response.getType();
        this.orderId = response.getOrderId();
        this.place = response.getPlace() == null ? null : new Place(response.getPlace());
    }
}

/*
 * Model of a saved place favorite that can travel between Android components as a Parcelable. It
 * is built from a FavoritePlaceResponse, turning the nested place into a Place, or rebuilt from a
 * Parcel through CREATOR. writeToParcel and the private Parcel constructor must handle the six
 * fields in the same order, because a Parcel is read back sequentially.
 */
package be.evletor.mivb.mobile.model.favorites;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.favorites.network.response.FavoritePlaceResponse;
import be.evletor.mivb.mobile.model.place.Place;

public class FavoritePlace implements Parcelable {
    private final String id;
    private final String name;
    private final String type;
    private final String orderId;
    private final Place place;
    private final String updatedAt;

    public String getName() {
        return name;
    }

    public Place getPlace() {
        return place;
    }

    public String getType() {
        return type;
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, name, type, orderId, place, updatedAt; the Parcel constructor reads in exactly
     * this order, so any new field must take the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.orderId);
        dest.writeParcelable(this.place, flags);
        dest.writeString(this.updatedAt);
    }

    /**
     * Copies the scalar fields unchanged and wraps the nested PlaceResponse in a new Place.
     */
    public FavoritePlace(FavoritePlaceResponse fromResponse) {
        this.id = fromResponse.getId();
        this.name = fromResponse.getName();
        this.type = fromResponse.getType();
        this.orderId = fromResponse.getOrderId();
        this.place = new Place(fromResponse.getPlace());
        this.updatedAt = fromResponse.getUpdatedAt();
    }

    private FavoritePlace(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.type = in.readString();
        this.orderId = in.readString();
        // Place's class loader is passed so the nested Parcelable can be unmarshalled.
        this.place = in.readParcelable(Place.class.getClassLoader());
        this.updatedAt = in.readString();
    }

    /**
     * Static factory the Android framework uses to recreate single instances and typed arrays from
     * a Parcel.
     */
    public static final Creator<FavoritePlace> CREATOR = new Creator<FavoritePlace>() {
        @Override
        public FavoritePlace createFromParcel(Parcel source) {
            return new FavoritePlace(source);
        }

        @Override
        public FavoritePlace[] newArray(int size) {
            return new FavoritePlace[size];
        }
    };

}

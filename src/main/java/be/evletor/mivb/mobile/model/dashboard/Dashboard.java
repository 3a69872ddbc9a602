/*
 * Holds three parcelable lists for a dashboard (disruptions, favorite places and nearby places)
 * and carries them across Android Parcels. The Parcel constructor must read the lists in exactly
 * the order writeToParcel writes them, because a Parcel is a flat stream without field names.
 * CREATOR is the hook Android uses to rebuild instances.
 */
package be.evletor.mivb.mobile.model.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.disruption.Disruption;
import be.evletor.mivb.mobile.model.favorites.FavoritePlace;
import be.evletor.mivb.mobile.model.place.Place;
import be.evletor.mivb.mobile.util.parcel.ParcelableList;

public class Dashboard implements Parcelable {

    private ParcelableList<Disruption> disruptions;
    private ParcelableList<FavoritePlace> favoritePlaces;
    private ParcelableList<Place> nearby;


    /**
     * Leaves every list null. writeParcelable stores a null as a marker and readParcelable returns
     * null for it, so an empty Dashboard survives a round trip.
     */
    public Dashboard() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.disruptions, flags);
        dest.writeParcelable(this.favoritePlaces, flags);
        dest.writeParcelable(this.nearby, flags);
    }

    protected Dashboard(Parcel in) {
        this.disruptions = in.readParcelable(ParcelableList.class.getClassLoader());
        this.favoritePlaces = in.readParcelable(ParcelableList.class.getClassLoader());
        this.nearby = in.readParcelable(ParcelableList.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Dashboard> CREATOR = new Creator<Dashboard>() {
        @Override
        public Dashboard createFromParcel(Parcel source) {
            return new Dashboard(source);
        }

        @Override
        public Dashboard[] newArray(int size) {
            return new Dashboard[size];
        }
    };
}

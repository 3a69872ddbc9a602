/*
 * Holds one search result's Place and a favorites flag; FilteredSearchEventHandler reads the place
 * through SearchAddressItem to post it and to navigate.
 */
package app.search.address;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import be.evletor.mivb.mobile.itinerary.Place;

public class PlaceViewModel extends AndroidViewModel {
    public final Place place;
    public final boolean withFavorites;

    public PlaceViewModel(Application application, Place place, boolean withFavorites) {
        super(application);
        this.place = place;
        this.withFavorites = withFavorites;
    }
}

package be.evletor.mivb.mobile.favorite;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.stop.StopDataBundle;

/**
 * Allows to display detailed information about each favorite
 */
public class FavoritesDetailsViewModel extends AndroidViewModel {

    /**
     * Public and not set by the constructor, so it stays null until assigned from outside.
     */
    public StopDataBundle detailsRepository;

    public FavoritesDetailsViewModel(Application application) {
        super(application);
    }


}

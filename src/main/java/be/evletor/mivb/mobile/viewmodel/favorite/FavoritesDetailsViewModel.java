/*
 * Exposes a stop search to the UI: observeStops passes the query string to the stop repository and
 * returns that repository's LiveData of resource-wrapped stop lists unchanged.
 */
package be.evletor.mivb.mobile.viewmodel.favorite;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import be.evletor.mivb.mobile.model.stop.Stop;
import be.evletor.mivb.mobile.repository.stop.StopRepository;
import be.evletor.mivb.mobile.service.Resource;

import java.util.List;

public class FavoritesDetailsViewModel extends AndroidViewModel {

    StopRepository stopsRepository;

    public FavoritesDetailsViewModel(Application app) {
        super(app);
    }

    public LiveData<Resource<List<Stop>>> observeStops(String query) {
        return stopsRepository.getStops(query);
    }

}

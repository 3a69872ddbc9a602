/*
 * Exposes the Stop that savedStateHandle.b returns for the key "STOP", along with the stops
 * collection for that stop's area. The collection is requested once in the constructor, with the
 * stop's own id passed alongside the area id. When the stop or its area id is null, no request is
 * made and getStopsData returns null, so observers must allow for that.
 */
package be.evletor.mivb.mobile.viewmodel.stopdetail;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;

import be.evletor.mivb.mobile.model.stop.Stop;
import be.evletor.mivb.mobile.model.stop.StopsCollection;
import be.evletor.mivb.mobile.p.s.ServiceRepository;
import be.evletor.mivb.mobile.service.Resource;

public final class AddStopFavoriteSelectionViewModel extends AndroidViewModel {

    private Stop stop;

    private LiveData<Resource<StopsCollection>> stopsData;

    public AddStopFavoriteSelectionViewModel(
            @NonNull Application application,
            @NonNull ServiceRepository stopRepository,
            @NonNull SavedStateHandle savedStateHandle) {
        super(application);
        // The cast throws ClassCastException if the stored value is not a Stop.
        stop = (Stop) savedStateHandle.b("STOP");
        LiveData<Resource<StopsCollection>> data = null;
        if (stop != null) {
            String stopAreaId = stop.getStopAreaId();
            if (stopAreaId != null) {
                String it = stopAreaId;
                data = stopRepository.getStopsCollection(it, stop != null ? stop.getId() : null).asLiveData();
            }
        }
        stopsData = data;
    }

    public final Stop getStop() {
        return stop;
    }

    public final LiveData<Resource<StopsCollection>> getStopsData() {
        return stopsData;
    }
}

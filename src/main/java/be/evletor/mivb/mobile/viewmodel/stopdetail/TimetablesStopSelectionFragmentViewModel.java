/*
 * Requests the stops collection once, in the constructor, for the area of the Stop that
 * savedStateHandle.b returns for "STOP", passing the stop's own id as well. getStopsData returns
 * that LiveData, or null when the stop or its area id is null, and never issues a new request.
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

public final class TimetablesStopSelectionFragmentViewModel extends AndroidViewModel {

    private final ServiceRepository stopRepository;
    private Stop stop;

    private LiveData<Resource<StopsCollection>> stopsData;

    public final LiveData<Resource<StopsCollection>> getStopsData() {
        return stopsData;
    }

    public TimetablesStopSelectionFragmentViewModel(@NonNull Application application,
                                                    @NonNull ServiceRepository stopRepository,
                                                    @NonNull SavedStateHandle savedStateHandle) {
        super(application);

        this.stopRepository = stopRepository;
        // The cast throws ClassCastException if the stored value is not a Stop.
        this.stop = (Stop) savedStateHandle.b("STOP");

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
}

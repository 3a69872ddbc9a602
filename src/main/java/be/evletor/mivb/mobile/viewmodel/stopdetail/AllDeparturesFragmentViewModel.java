/*
 * Supplies every departure for the Stop that savedStateHandle.b returns for "STOP". getDepartures
 * gives the repository a new Handler before asking it for departures of the stop's area.
 * clearDeparturesSource passes null to that same setter.
 */
package be.evletor.mivb.mobile.viewmodel.stopdetail;

import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;

import be.evletor.mivb.mobile.model.stop.AllDepartures;
import be.evletor.mivb.mobile.model.stop.Stop;
import be.evletor.mivb.mobile.p.s.ServiceRepository;
import be.evletor.mivb.mobile.service.Resource;

public final class AllDeparturesFragmentViewModel extends AndroidViewModel {

    private final ServiceRepository stopRepository;

    private Stop stop;

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one, such as the main thread. The handler is set even when the stop or its area id is null
     * and null is returned, and each call asks the repository again.
     */
    public final LiveData<Resource<AllDepartures>> getDepartures() {
        stopRepository.setDeparturesHandler(new Handler());
        String stopAreaId;
        LiveData<Resource<AllDepartures>> data = null;
        if (stop != null) {
            stopAreaId = stop.getStopAreaId();
            if (stopAreaId != null) {
                data = stopRepository.getAllDepartures(stopAreaId, stop != null ? stop.getId() : null).getLiveData();
            }
        }
        return data;
    }

    public final void clearDeparturesSource() {
        stopRepository.setDeparturesHandler(null);
    }

    public AllDeparturesFragmentViewModel(@NonNull Application application,
                                          @NonNull ServiceRepository stopRepository,
                                          @NonNull SavedStateHandle savedStateHandle) {
        super(application);
        this.stopRepository = stopRepository;
        stop = (Stop) savedStateHandle.b("STOP");
    }
}

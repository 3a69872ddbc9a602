/*
 * Carries the stop-related services as one object; the kind-0 MultiTypeHolder constructor fetches
 * a stop through its stopStore.
 */
package app.stop;

import android.os.Handler;

import app.favorite.stop.StopStore;
import app.favorite.stop.StopsDaoHolder;

import response.model.StopsService;

public class StopDataBundle
{
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public Handler handler;
    public final StopsService stopStore;
    public final StopStore timetableStore;
    public final StopsDaoHolder departureStore;
    public final StopMapper networkHelper;

    public StopDataBundle(StopsService stopStore, StopStore timetableStore, StopsDaoHolder departureStore, StopMapper networkHelper)
    {
        this.stopStore = stopStore;
        this.timetableStore = timetableStore;
        this.departureStore = departureStore;
        this.networkHelper = networkHelper;
    }
}

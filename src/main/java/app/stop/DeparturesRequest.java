/*
 * Requests departures for one stop and line in two variants, picked by the constructor. Kind 0 is
 * owned by a StopRepository, calls its stopsService.getStopDepartures, and turns the
 * AllDeparturesResponse into StopDepartures. Kind 1 is owned by a StopDataBundle, calls its
 * stopStore.getLineDepartures, and turns the response list into StopDeparture objects. createCall,
 * getHandler and convertResponse each switch on kind and cast owner to the matching type, so kind
 * and owner are only ever set together. getHandler returns the owner's handler field; the Handler
 * argument goes only to the RefreshableView constructor.
 */
package app.stop;

import android.os.Handler;

import be.evletor.mivb.mobile.stop.StopDeparture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import response.model.AllDeparturesResponse;
import response.model.StopDepartureResponse;

import app.network.RefreshableView;

import retrofit2.Call;

public final class DeparturesRequest extends RefreshableView {

    public final int kind;
    public final Object owner;
    public final String stopId;
    public final String lineId;

    public DeparturesRequest(StopRepository stopRepository, String stopId, String lineId, Handler handler) {
        super(handler);
        this.kind = 0;
        this.owner = stopRepository;
        this.stopId = stopId;
        this.lineId = lineId;
    }

    /**
     * The parameter order differs from the other constructor, with the handler before stopId and
     * lineId. Both ids are Strings, so swapping them still compiles but queries with the ids
     * exchanged.
     */
    public DeparturesRequest(StopDataBundle stopDataBundle, Handler handler, String stopId, String lineId) {
        super(handler);
        this.kind = 1;
        this.owner = stopDataBundle;
        this.stopId = stopId;
        this.lineId = lineId;
    }

    @Override
    public final Call createCall() {
        switch (this.kind) {
            case 0:
                return ((StopRepository) this.owner).stopsService.getStopDepartures(this.stopId, this.lineId);
            default:
                return ((StopDataBundle) this.owner).stopStore.getLineDepartures(this.stopId, this.lineId);
        }
    }

    @Override
    public final Handler getHandler() {
        switch (this.kind) {
            case 0:
                return ((StopRepository) this.owner).handler;
            default:
                return ((StopDataBundle) this.owner).handler;
        }
    }

    @Override
    public final Object convertResponse(Object response) {
        switch (this.kind) {
            case 0:
                AllDeparturesResponse allDeparturesResponse = (AllDeparturesResponse) response;
                return new StopDepartures(allDeparturesResponse);
            default:
                // A null list yields an empty result. The networkHelper.getClass() call has no
                // effect beyond throwing NullPointerException when networkHelper is null.
                List list = (List) response;
                ((StopDataBundle) this.owner).networkHelper.getClass();
                ArrayList departures = new ArrayList();
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        departures.add(new StopDeparture((StopDepartureResponse) it.next()));
                    }
                }
                return departures;
        }
    }
}

/*
 * A BaseStop for another operator's stop that also carries stopId2 and stopCode; it is built from
 * a stop response or read back from a Parcel.
 */
package be.evletor.mivb.mobile.multimodal;

import android.os.Parcel;
import android.os.Parcelable;

import api.LineMappersKt;

import app.station.response.OtherOperatorNextDepartureResponse;
import app.station.response.OtherOperatorStopResponse;

import be.evletor.mivb.mobile.common.LatLng;
import be.evletor.mivb.mobile.stop.BaseStop;

import java.util.List;

import memory.cache.ParcelCreator;

public class OtherOperatorStop extends BaseStop implements Parcelable {

    public static final Parcelable.Creator<OtherOperatorStop> CREATOR = new ParcelCreator(11);

    public String stopId2;
    public String stopCode;


    public OtherOperatorStop(OtherOperatorStopResponse stopsResponse) {
        super();

        if (stopsResponse != null) {
            // The mapping follows the code, not the names: stopId2 gets the journey id, shortName
            // the operator and stopCode the destination.
            this.stopId2 = stopsResponse.getJourneyID();
            this.stopId = stopsResponse.getStopID();
            this.name = stopsResponse.getName();
            this.location = new LatLng(stopsResponse.getLocationResponse());
            // A missing line leaves line null instead of mapping it.
            this.line = stopsResponse.getLine() == null ? null : LineMappersKt.toLineDetail(stopsResponse.getLine());
            this.shortName = stopsResponse.getOperator();
            this.stopCode = stopsResponse.getDestination();
            this.direction = stopsResponse.getDirection();

            if (stopsResponse.getNextDepartures() != null) {
                // Each departure response is wrapped and appended to the inherited
                // otherOperatorDepartures list; a null list adds nothing.
                for (OtherOperatorNextDepartureResponse response : stopsResponse.getNextDepartures()) {
                    otherOperatorDepartures.add(new OtherOperatorNextDeparture(response));

                }
            }
        }


    }

    public OtherOperatorStop(Parcel input) {
        // BaseStop reads its own fields first; the two extra strings must follow in the order
        // writeToParcel writes them.
        super(input);
        if (input != null) {
            this.stopId2 = input.readString();
            this.stopCode = input.readString();
        }

    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The base fields are written first, which matches the Parcel constructor reading them
        // through super before the two strings.
        super.writeToParcel(parcel, flags);
        if (parcel != null) {
            parcel.writeString(this.stopId2);
            parcel.writeString(this.stopCode);

        }
    }
}

/*
 * Parcelable holder for one next departure of another operator, filled from a departure response
 * or read back through the shared ParcelCreator.
 */
package be.evletor.mivb.mobile.multimodal;

import android.os.Parcel;
import android.os.Parcelable;

import app.station.response.OtherOperatorNextDepartureResponse;

import memory.cache.ParcelCreator;

public class OtherOperatorNextDeparture implements Parcelable {
    public static final Parcelable.Creator<OtherOperatorNextDeparture> CREATOR = new ParcelCreator(10);
    public String destination;
    public String lineName;
    public String direction;
    public int waitMinutes;
    public String scheduledTime;
    public boolean isRealtime;

    public OtherOperatorNextDeparture(){

    }



    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes destination, line name, direction, wait, scheduled time and realtime flag in that
        // order, with the flag as one byte where 1 means true; the reader must use the same order.
        // A null parcel writes nothing.
        if (parcel != null) {
            parcel.writeString(this.destination);
            parcel.writeString(this.lineName);
            parcel.writeString(this.direction);
            parcel.writeInt(this.waitMinutes);
            parcel.writeString(this.scheduledTime);
            parcel.writeByte(this.isRealtime ? (byte) 1 : 0);
        }
    }

    public OtherOperatorNextDeparture(OtherOperatorNextDepartureResponse otherOperatorNextDepartureResponse) {
        if (otherOperatorNextDepartureResponse != null) {
            // The fields do not follow the getter names: destination takes the time, lineName the
            // message, direction the destination and scheduledTime the platform.
            this.destination = otherOperatorNextDepartureResponse.getTime();
            this.lineName = otherOperatorNextDepartureResponse.getMessage();
            this.direction = otherOperatorNextDepartureResponse.getDestination();
            // A null delay gives 0 minutes and a null realtime flag gives false, so no null is
            // unboxed into these primitives.
            this.waitMinutes = otherOperatorNextDepartureResponse.getDelay() == null ? 0 : otherOperatorNextDepartureResponse.getDelay();
            this.scheduledTime = otherOperatorNextDepartureResponse.getPlatform();
            this.isRealtime = otherOperatorNextDepartureResponse.getRealtime() != null && otherOperatorNextDepartureResponse.getRealtime();
        }
    }

    public OtherOperatorNextDeparture(int i) {
    }


}

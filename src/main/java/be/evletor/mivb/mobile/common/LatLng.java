/*
 * A mutable latitude/longitude pair that can travel in a Parcel. It is 0,0 until set, and 0.0 on
 * either axis counts as unset. The constructors copy only when both source values are usable, so a
 * half-usable source leaves the pair at 0,0.
 */
package be.evletor.mivb.mobile.common;

import android.os.Parcel;
import android.os.Parcelable;

import location.LocationResponse;

import parcel.ParcelableCreator;

public class LatLng
implements Parcelable {
    public static final Parcelable.Creator<LatLng> CREATOR = new ParcelableCreator(29);
    public double latitude = 0.0;
    public double longitude = 0.0;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Stays 0,0 for null input or when either coordinate is NaN.
     */
    public LatLng(LocationResponse locationResponse) {
        if (locationResponse != null) {
            if (!Double.isNaN(locationResponse.getLatitude().doubleValue())) {
                if (Double.isNaN(locationResponse.getLongitude().doubleValue())) {
                    return;
                }
                this.latitude = locationResponse.getLatitude();
                this.longitude = locationResponse.getLongitude();
            }
            return;
        }
    }

    /**
     * Stays 0,0 for null input or when either value is exactly 0.0; for example, lat 50.84 with
     * lng 0.0 copies nothing.
     */
    public LatLng(LatLngRequest latLngRequest) {
        if (latLngRequest != null) {
            if (latLngRequest.getLat() == 0.0) return;
            if (latLngRequest.getLng() == 0.0) return;
            this.latitude = latLngRequest.getLat();
            this.longitude = latLngRequest.getLng();
        }
    }

    public LatLng() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * True only when both coordinates are nonzero, so any point exactly on the equator or the
     * prime meridian reads as invalid.
     */
    public final boolean isValid() {
        if (this.latitude != 0.0) {
            if (this.longitude != 0.0) return true;
        }
        return false;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Written latitude first, then longitude; whatever reads the Parcel back must take them in
        // this same order.
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
    }
}

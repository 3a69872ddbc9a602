// Stand-in for com.mapbox.mapboxsdk.geometry.LatLng of the Mapbox Maps SDK v9 (not served): a
// latitude/longitude pair.
package com.mapbox.mapboxsdk.geometry;

import java.util.Objects;

public class LatLng {
    private double latitude;
    private double longitude;

    public LatLng() {}

    /**
     * Accepts NaN and any latitude. Mapbox's LatLng throws IllegalArgumentException for NaN or a
     * latitude beyond ±90.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }

    @Override public boolean equals(Object o) {
        return o instanceof LatLng && ((LatLng) o).latitude == latitude && ((LatLng) o).longitude == longitude;
    }
    @Override public int hashCode() { return Objects.hash(latitude, longitude); }
    @Override public String toString() { return "LatLng [latitude=" + latitude + ", longitude=" + longitude + "]"; }
}

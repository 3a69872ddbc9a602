/*
 * Parcelable record of a saved itinerary search: origin and destination places, labels, a time
 * type, and two Boolean maps, one for transport modes and one for operators. It is built from app
 * places, from a server response whose exclusion list is turned into per-operator flags, or from a
 * Parcel. Parcelling stores each known map entry as one byte, so only the seven listed keys
 * survive a round trip. The STIB operator flag is not stored; the parcel constructor adds it back.
 */
package be.evletor.mivb.mobile.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import app.itinerary2.ItineraryParcelCreator;

import app.itinerary.data.SaveItinerarySearchResponse;

public class SavedItinerarySearch implements Parcelable {
    public final SavedItineraryPlace origin;

    public final SavedItineraryPlace destination;

    public final String searchId;

    public final String label;

    /**
     * Created at declaration because the response and parcel constructors put entries into it
     * directly. The first constructor replaces it with the caller's map.
     */
    public HashMap transportModes = new HashMap();

    public final HashMap transporters;

    public String timeType;

    public int timeTypeIndex;

    public static final Parcelable.Creator<SavedItinerarySearch> CREATOR = new ItineraryParcelCreator(7);

    public SavedItinerarySearch(String searchId, String label, HashMap<String, Boolean> transportModes, HashMap<String, Boolean> transporters, Place origin, Place destination, String timeType, int timeTypeIndex) {
        this.searchId = searchId;
        this.label = label;
        this.transportModes = transportModes;
        this.transporters = transporters;
        this.origin = new SavedItineraryPlace(origin);
        this.destination = new SavedItineraryPlace(destination);
        this.timeType = timeType;
        this.timeTypeIndex = timeTypeIndex;
    }

    public SavedItinerarySearch(SaveItinerarySearchResponse search) {
        this.transporters = new HashMap();
        // Here searchId comes from the response's date-time, label from its time type and timeType
        // from its departure time. timeTypeIndex is left at 0.
        this.searchId = search.getDateTime();
        this.label = search.getTimeType();
        this.transportModes.put("CXM_STIB_Mode_BUS", search.getConsiderBus());
        this.transportModes.put("CXM_STIB_Mode_Metro", search.getConsiderMetro());
        this.transportModes.put("CXM_STIB_Mode_Tram", search.getConsiderTram());
        this.transportModes.put("CXM_SNCB_Mode_Train", search.getConsiderTrain());
        this.transporters.put("CXM_transporter_STIB", true);
        // Without an exclusion list, only the STIB flag is set. With one, each operator is true
        // unless listed: a list holding only CXM_Transporter_TEC gives De Lijn true, TEC false and
        // SNCB true.
        if (search.getExcludeOperator() != null) {
            this.transporters.put("CXM_transporter_De_Lijn", !search.getExcludeOperator().contains("CXM_transporter_De_Lijn"));
            this.transporters.put("CXM_Transporter_TEC", !search.getExcludeOperator().contains("CXM_Transporter_TEC"));
            this.transporters.put("CXM_Transporter_SNCB", !search.getExcludeOperator().contains("CXM_Transporter_SNCB"));
        }
        this.origin = search.getFromPlace() == null ? null : new SavedItineraryPlace(search.getFromPlace());
        this.destination = search.getToPlace() == null ? null : new SavedItineraryPlace(search.getToPlace());
        this.timeType = search.getDepartureTime();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.searchId);
        dest.writeString(this.label);
        // A missing key or true writes 1, and only false writes 0. So a null entry comes back as
        // true after a round trip.
        dest.writeByte((byte) (this.transportModes.get("CXM_STIB_Mode_BUS") == null || ((Boolean) this.transportModes.get("CXM_STIB_Mode_BUS")) ? 1 : 0));
        dest.writeByte((byte) (this.transportModes.get("CXM_STIB_Mode_Metro") == null || ((Boolean) this.transportModes.get("CXM_STIB_Mode_Metro")) ? 1 : 0));
        dest.writeByte((byte) (this.transportModes.get("CXM_STIB_Mode_Tram") == null || ((Boolean) this.transportModes.get("CXM_STIB_Mode_Tram")) ? 1 : 0));
        dest.writeByte((byte) (this.transportModes.get("CXM_SNCB_Mode_Train") == null || ((Boolean) this.transportModes.get("CXM_SNCB_Mode_Train")) ? 1 : 0));
        dest.writeByte((byte) (this.transporters.get("CXM_transporter_De_Lijn") == null || ((Boolean) this.transporters.get("CXM_transporter_De_Lijn")) ? 1 : 0));
        dest.writeByte((byte) (this.transporters.get("CXM_Transporter_TEC") == null || ((Boolean) this.transporters.get("CXM_Transporter_TEC")) ? 1 : 0));
        dest.writeByte((byte) (this.transporters.get("CXM_Transporter_SNCB") == null || ((Boolean) this.transporters.get("CXM_Transporter_SNCB")) ? 1 : 0));
        dest.writeParcelable(this.origin, 0);
        dest.writeParcelable(this.destination, 0);
        dest.writeString(this.timeType);
        dest.writeInt(this.timeTypeIndex);
    }

    public SavedItinerarySearch(final Parcel in) {
        this.transporters = new HashMap();
        this.searchId = in.readString();
        this.label = in.readString();
        this.transportModes.put("CXM_STIB_Mode_BUS", in.readByte() != 0);
        this.transportModes.put("CXM_STIB_Mode_Metro", in.readByte() != 0);
        this.transportModes.put("CXM_STIB_Mode_Tram", in.readByte() != 0);
        this.transportModes.put("CXM_SNCB_Mode_Train", in.readByte() != 0);
        this.transporters.put("CXM_transporter_De_Lijn", in.readByte() != 0);
        this.transporters.put("CXM_Transporter_TEC", in.readByte() != 0);
        this.transporters.put("CXM_Transporter_SNCB", in.readByte() != 0);
        this.origin = in.readParcelable(Place.class.getClassLoader());
        this.destination = in.readParcelable(Place.class.getClassLoader());
        this.timeType = in.readString();
        this.timeTypeIndex = in.readInt();
        // The STIB flag is not part of the parcel, so it is set back to true here on every read.
        this.transporters.put("CXM_transporter_STIB", true);
    }
}

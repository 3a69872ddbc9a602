/*
 * A saved search request: date/time and time type, origin and destination, two maps of enabled
 * transport modes and operators keyed by fixed strings, a departure time and a remindBefore value.
 * It can be built from caller values, from a backend response or from a Parcel. In a parcel each
 * mode and operator is a single byte. The STIB operator is never written, and both the response
 * and Parcel constructors set it to true.
 */
package be.evletor.mivb.mobile.model.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.itinerary.network.response.SaveItinerarySearchResponse;
import be.evletor.mivb.mobile.model.place.Place;

import java.util.HashMap;

/**
 * Model for SaveItinerarySearch entities associated with the saved itineraries.
 */
public class SaveItinerarySearch implements Parcelable {

    /**
     * Departure Time Type.
     */
    public final static String TIME_TYPE_DEPARTURE = "SPECIFIED_DEPARTURE_TIME";
    /**
     * Arrival Time Type.
     */
    public final static String TIME_TYPE_ARRIVAL = "SPECIFIED_ARRIVAL_TIME";
    /**
     * Parcelable creator, used to construct instances of the class from parcels.
     * Responsible for constructing {@link SaveItinerarySearch} instances from {@link Parcel} objects.
     */
    public static final Parcelable.Creator<SaveItinerarySearch> CREATOR = new Parcelable.Creator<SaveItinerarySearch>() {
        @Override
        public SaveItinerarySearch createFromParcel(Parcel parcel) {
            return new SaveItinerarySearch(parcel);
        }

        @Override
        public SaveItinerarySearch[] newArray(int i) {
            return new SaveItinerarySearch[i];
        }
    };
    private final String dateTime;
    private final String timeType;
    private final SaveItineraryPlace origin;
    private final SaveItineraryPlace destination;
    /**
     * Keyed by mode string, with true meaning the mode is considered. It starts empty so the
     * response and Parcel constructors can put into it. The first constructor replaces it with the
     * caller's map.
     */
    private HashMap<String, Boolean> transportTypes = new HashMap<>();
    private HashMap<String, Boolean> operators = new HashMap<>();
    private String departureTime;
    private int remindBefore;

    public String getDateTime() {
        return dateTime;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public SaveItineraryPlace getDestination() {
        return destination;
    }

    public HashMap<String, Boolean> getOperators() {
        return operators;
    }

    public SaveItineraryPlace getOrigin() {
        return origin;
    }

    public int getRemindBefore() {
        return remindBefore;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setRemindBefore(int remindBefore) {
        this.remindBefore = remindBefore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order is dateTime, timeType, four mode bytes, three operator bytes, origin,
        // destination, departureTime and remindBefore. The private Parcel constructor reads in
        // exactly this order.
        parcel.writeString(this.dateTime);
        parcel.writeString(this.timeType);
        // A missing key counts as enabled: null or true writes 1, only an explicit false writes 0.
        // For example, a map without the bus key is restored with bus set to true.
        parcel.writeByte((byte) (transportTypes.get("CXM_STIB_Mode_BUS") == null ||
                transportTypes.get("CXM_STIB_Mode_BUS") ? 0x1 : 0x0));
        parcel.writeByte((byte) (transportTypes.get("CXM_STIB_Mode_Metro") == null ||
                transportTypes.get("CXM_STIB_Mode_Metro") ? 0x1 : 0x0));
        parcel.writeByte((byte) (transportTypes.get("CXM_STIB_Mode_Tram") == null ||
                transportTypes.get("CXM_STIB_Mode_Tram") ? 0x1 : 0x0));
        parcel.writeByte((byte) (transportTypes.get("CXM_SNCB_Mode_Train") == null ||
                transportTypes.get("CXM_SNCB_Mode_Train") ? 0x1 : 0x0));
        // Only three operators are written; the STIB entry is not in the parcel.
        parcel.writeByte((byte) (operators.get("CXM_transporter_De_Lijn") == null ||
                operators.get("CXM_transporter_De_Lijn") ? 0x1 : 0x0));
        parcel.writeByte((byte) (operators.get("CXM_Transporter_TEC") == null ||
                operators.get("CXM_Transporter_TEC") ? 0x1 : 0x0));
        parcel.writeByte((byte) (operators.get("CXM_Transporter_SNCB") == null ||
                operators.get("CXM_Transporter_SNCB") ? 0x1 : 0x0));
        // Origin and destination are written as SaveItineraryPlace objects with flags 0.
        parcel.writeParcelable(this.origin, 0);
        parcel.writeParcelable(this.destination, 0);
        parcel.writeString(this.departureTime);
        parcel.writeInt(this.remindBefore);
    }

    /**
     * Parameterized constructor.
     *
     * @param dateTime       String
     * @param timeType       String
     * @param transportTypes HashMap<String, Boolean>
     * @param operators      HashMap<String, Boolean>
     * @param origin         Place
     * @param destination    Place
     * @param departureTime  String
     * @param remindBefore   Integer
     */
    public SaveItinerarySearch(String dateTime, String timeType, HashMap<String, Boolean> transportTypes,
                               HashMap<String, Boolean> operators, Place origin, Place destination, String departureTime,
                               int remindBefore) {
        // The caller's maps are stored as given, not copied.
        this.dateTime = dateTime;
        this.timeType = timeType;
        this.transportTypes = transportTypes;
        this.operators = operators;
        // Each Place goes through SaveItineraryPlace(Place), which may rewrite its type into an
        // enum name.
        this.origin = new SaveItineraryPlace(origin);
        this.destination = new SaveItineraryPlace(destination);
        this.departureTime = departureTime;
        this.remindBefore = remindBefore;
    }

    /**
     * Parameterized constructor.
     *
     * @param saveItinerarySearchResponse SaveItinerarySearchResponse
     */
    public SaveItinerarySearch(SaveItinerarySearchResponse saveItinerarySearchResponse) {
        this.dateTime = saveItinerarySearchResponse.getDateTime();
        this.timeType = saveItinerarySearchResponse.getTimeType();
        // The four mode flags come straight from the response's booleans.
        this.transportTypes.put("CXM_STIB_Mode_BUS", saveItinerarySearchResponse.isConsiderBus());
        this.transportTypes.put("CXM_STIB_Mode_Metro", saveItinerarySearchResponse.isConsiderMetro());
        this.transportTypes.put("CXM_STIB_Mode_Tram", saveItinerarySearchResponse.isConsiderTram());
        this.transportTypes.put("CXM_SNCB_Mode_Train", saveItinerarySearchResponse.isConsiderTrain());
        // STIB is always enabled. Each other operator is enabled unless its key appears in the
        // response's exclude list. For example, an exclude list holding only the TEC key gives De
        // Lijn true, TEC false and SNCB true.
        this.operators.put("CXM_transporter_STIB", true);
        this.operators.put("CXM_transporter_De_Lijn", !(saveItinerarySearchResponse.getExcludeOperator().contains("CXM_transporter_De_Lijn")));
        this.operators.put("CXM_Transporter_TEC", !(saveItinerarySearchResponse.getExcludeOperator().contains("CXM_Transporter_TEC")));
        this.operators.put("CXM_Transporter_SNCB", !(saveItinerarySearchResponse.getExcludeOperator().contains("CXM_Transporter_SNCB")));
        this.origin = new SaveItineraryPlace(saveItinerarySearchResponse.getFromPlace());
        this.destination = new SaveItineraryPlace(saveItinerarySearchResponse.getToPlace());
        this.departureTime = saveItinerarySearchResponse.getDepartureTime();
        this.remindBefore = saveItinerarySearchResponse.getRemindBefore();
    }

    /**
     * Parameterized private constructor for CREATOR.
     *
     * @param parcel Parcel
     */
    private SaveItinerarySearch(Parcel parcel) {
        this.dateTime = parcel.readString();
        this.timeType = parcel.readString();
        // Bytes are read in write order, and any non-zero byte means enabled.
        this.transportTypes.put("CXM_STIB_Mode_BUS", parcel.readByte() != 0);
        this.transportTypes.put("CXM_STIB_Mode_Metro", parcel.readByte() != 0);
        this.transportTypes.put("CXM_STIB_Mode_Tram", parcel.readByte() != 0);
        this.transportTypes.put("CXM_SNCB_Mode_Train", parcel.readByte() != 0);
        this.operators.put("CXM_transporter_De_Lijn", parcel.readByte() != 0);
        this.operators.put("CXM_Transporter_TEC", parcel.readByte() != 0);
        this.operators.put("CXM_Transporter_SNCB", parcel.readByte() != 0);
        this.origin = parcel.readParcelable(Place.class.getClassLoader());
        this.destination = parcel.readParcelable(Place.class.getClassLoader());
        this.departureTime = parcel.readString();
        this.remindBefore = parcel.readInt();
        // STIB is not parcelled, so it is restored as true, matching the response constructor.
        this.operators.put("CXM_transporter_STIB", true);
    }
}

/*
 * Immutable postal address used both as a Gson-mapped object inside card requests and responses
 * and as a Parcelable passed between Android components. Gson maps six fields by upper-case key.
 * The country name is transient and unannotated, so it survives parcel round trips but not JSON.
 * writeToParcel and the Parcel constructor must handle the seven strings in the same order, and
 * CREATOR is what the platform uses to rebuild instances.
 */
package be.evletor.mivb.mobile.model.beltefen.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeltefenAddressResponse implements Parcelable{

    @Expose
    @SerializedName("COUNTRY_CODE")
    private final String countryCode;

    @Expose
    @SerializedName("BOX")
    private final String box;

    @Expose
    @SerializedName("HOUSE_NUMBER")
    private final String houseNumber;

    /**
     * Display name of the country, left out of JSON. An address read from a response therefore has
     * it null; only the public constructor or a parcel sets it.
     */
    private final transient String country;

    @Expose
    @SerializedName("CITY")
    private final String city;

    @Expose
    @SerializedName("STREET1")
    private final String street;

    @Expose
    @SerializedName("ZIP_CODE")
    private final String zipCode;


    public BeltefenAddressResponse(String countryCode, String box, String houseNumber, String country, String city, String street, String zipCode) {
        this.countryCode = countryCode;
        this.box = box ;
        this.houseNumber = houseNumber;
        this.country = country;
        this.city = city;
        this.street = street;
        this.zipCode = zipCode;
    }

    public String getBox() {
        return box;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getStreet() {
        return street;
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * No file descriptors are held, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order countryCode, box, houseNumber, country, city, street, zipCode.
     * Reordering or inserting a field here without the same change in the Parcel constructor
     * shifts every later value into the wrong field. The flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(countryCode);
        parcel.writeString(box);
        parcel.writeString(houseNumber);
        parcel.writeString(country);
        parcel.writeString(city);
        parcel.writeString(street);
        parcel.writeString(zipCode);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote, which is what lets the final fields be
     * assigned straight from the stream.
     */
    protected BeltefenAddressResponse(Parcel in) {
        countryCode = in.readString();
        box = in.readString();
        houseNumber = in.readString();
        country = in.readString();
        city = in.readString();
        street = in.readString();
        zipCode =  in.readString();
    }

    /**
     * Android looks up this static field named CREATOR to rebuild instances; newArray lets it hold
     * arrays of parcelled addresses.
     */
    public static final Parcelable.Creator<BeltefenAddressResponse> CREATOR = new Parcelable.Creator<BeltefenAddressResponse>() {
        @Override
        public BeltefenAddressResponse createFromParcel(Parcel in) {
            return new BeltefenAddressResponse(in);
        }

        @Override
        public BeltefenAddressResponse[] newArray(int size) {
            return new BeltefenAddressResponse[size];
        }
    };
}

/*
 * Holds one app setting sent by the server: an id with its default value, category and type, which
 * Gson fills from the ID, DEFAULT_VALUE, CATEGORY and TYPE keys. Android can pass it between
 * components as a Parcel. writeToParcel and the private Parcel constructor move the four strings
 * in one fixed order, so the two must always change together. The nested Type enum turns a raw
 * type string into a constant and falls back to NONE for any string it does not know.
 */
package be.evletor.mivb.mobile.model.system;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class AppInformation implements Parcelable {

    public static final String EVENT_NAME = "Event_Name";
    public static final String EVENT_START_DATE = "Event_StartDate";
    public static final String EVENT_END_DATE = "Event_EndDate";

    public static final String EVENT_LAT = "Event_Lat";
    public static final String EVENT_LONG = "Event_Lng";

    @SerializedName("ID")
    @Expose
    private final String id;

    @SerializedName("DEFAULT_VALUE")
    @Expose
    private final String defaultValue;

    @SerializedName("CATEGORY")
    @Expose
    private final String category;

    @SerializedName("TYPE")
    @Expose
    private final String type;

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as id, defaultValue, category, type; the Parcel constructor reads in exactly
        // this order, and any mismatch would shift values into the wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.defaultValue);
        dest.writeString(this.category);
        dest.writeString(this.type);
    }

    public AppInformation(String id, String defaultValue, String category, String type){
        this.id = id;
        this.defaultValue = defaultValue;
        this.category = category;
        this.type = type;
    }

    /**
     * Used only through CREATOR; a field written as null reads back as null.
     */
    private AppInformation(Parcel in) {
        this.id = in.readString();
        this.defaultValue = in.readString();
        this.category = in.readString();
        this.type = in.readString();
    }

    public static final Creator<AppInformation> CREATOR = new Creator<AppInformation>() {
        @Override
        public AppInformation createFromParcel(Parcel source) {
            return new AppInformation(source);
        }

        @Override
        public AppInformation[] newArray(int size) {
            return new AppInformation[size];
        }
    };

    public enum Type{

        NONE("NONE"),
        VERSION_WARNING_ANDROID("AppVersionWarning_Android"),
        VERSION_WARNING_IOS("AppVersionWarning_iOS"),
        VERSION_BLOCKING_ANDROID("AppVersionBlocking_Android"),
        VERSION_BLOCKING_IOS("AppVersionBlocking_iOS");

        /**
         * Filled once when the enum loads, keyed by each constant's wire string, so parse costs
         * one hash lookup; the strings are all distinct, so no entry overwrites another.
         */
        private static final Map<String, Type> MAPPER = new HashMap<>();

        static {
            for( Type e : Type.values()){
                MAPPER.put( e.type, e);
            }
        }

        private final String type;

        Type( String type){
            this.type = type;
        }

        /**
         * Returns NONE, never null, for unknown or null input; for example
         * parse("AppVersionWarning_Android") gives VERSION_WARNING_ANDROID, while parse("other")
         * misses the map and gives NONE.
         */
        public static Type parse( String type){
            Type ret = MAPPER.get(type);
            if( ret == null){
                ret = NONE;
            }
            return ret;
        }

    }

}

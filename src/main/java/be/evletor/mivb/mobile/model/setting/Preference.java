/*
 * Holds one setting as an id plus a string value, with an optional default value and a type tag
 * that is either BOOLEAN or STRING. It can cross process or component boundaries as a Parcelable.
 * The value is kept as text and read as a boolean on demand, so one class covers both kinds of
 * setting.
 */
package be.evletor.mivb.mobile.model.setting;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Preference implements Parcelable {

    /**
     * Allowed values for the type field; the PreferenceType annotation below limits int arguments
     * to these two at lint time.
     */
    public static final int BOOLEAN = 0;
    public static final int STRING = 1;

    /**
     * Known preference ids that act as map filter flags; they are compared against getId() by
     * callers.
     */
    public static final String KEY_DE_LIJN = "Map_Filter_DE-LIJN";
    public static final String KEY_INPUT_OUTPUT = "Map_Filter_Exits";
    public static final String KEY_SNCB = "Map_Filter_SNCB-NMBS";
    public static final String KEY_TEC = "Map_Filter_TEC";

    public static final Creator<Preference> CREATOR = new Creator<Preference>() {
        @Override
        public Preference createFromParcel(Parcel in) {
            return new Preference(in);
        }

        @Override
        public Preference[] newArray(int size) {
            return new Preference[size];
        }
    };

    @NonNull
    private final String id;

    @NonNull
    private final String value;

    @Nullable
    private String defaultValue;

    @PreferenceType
    private int type;

    public Preference(@NonNull String id, @NonNull String value, @NonNull @PreferenceType int type) {
        this.id = id;
        this.value = value;
        this.defaultValue = null;
        this.type = type;
    }

    public Preference(@NonNull String id, @NonNull String value, @Nullable String defaultValue, @PreferenceType int type) {
        this.id = id;
        this.value = value;
        this.defaultValue = defaultValue;
        this.type = type;
    }

    /**
     * Leaves defaultValue null and type at the int default 0, so a preference built here reports
     * BOOLEAN from getJavaType().
     */
    public Preference(@NonNull String id, @NonNull String value) {
        this.id = id;
        this.value = value;
    }

    /**
     * Reads fields in the same order writeToParcel writes them; reordering either side shifts
     * every field after the change.
     */
    public Preference(Parcel in) {
        id = in.readString();
        value = in.readString();
        defaultValue = in.readString();
        type = in.readInt();
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any letter case, so "1", "yes" or a
     * null value all give false.
     */
    public boolean getBoolean(){
        return Boolean.parseBoolean(value);
    }

    @NonNull
    public String getId() {
        return this.id;
    }

    @PreferenceType
    public int getJavaType(){
        return this.type;
    }

    @NonNull
    public String getString(){
        return this.value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match Preference(Parcel), which reads id, then value, then
     * defaultValue, then type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(value);
        dest.writeString(defaultValue);
        dest.writeInt(type);
    }

    /**
     * SOURCE retention means the annotation is only checked by tooling and is gone at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
        BOOLEAN,
        STRING
    })
    public @interface PreferenceType {
    }
}

/*
 * Holds the access token, refresh token and lifetime returned by login, filled by Gson from TOKEN,
 * REFRESH_TOKEN and EXPIRES_IN. It is Parcelable so it can be handed between Android components.
 * CREATOR rebuilds it through the Parcel constructor, which reads the three values back in the
 * order writeToParcel writes them.
 */
package be.evletor.mivb.mobile.model.user.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse implements Parcelable {

    @Expose
    @SerializedName("TOKEN")
    private final String token;

    @Expose
    @SerializedName("REFRESH_TOKEN")
    private final String refreshToken;

    /**
     * Stays 0 when the JSON lacks the key. The value's unit is not interpreted anywhere in this
     * class.
     */
    @Expose
    @SerializedName("EXPIRES_IN")
    private final int expiresIn;

    public static final Creator<LoginResponse> CREATOR = new Creator<LoginResponse>() {

        @Override
        public LoginResponse createFromParcel(Parcel parcel) {
            return new LoginResponse(parcel);
        }

        @Override
        public LoginResponse[] newArray(int size) {
            return new LoginResponse[size];
        }

    };

    public LoginResponse(Parcel parcel) {
        token = parcel.readString();
        refreshToken = parcel.readString();
        expiresIn = parcel.readInt();
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order (token, refresh token, expiry) must match the Parcel constructor, since the values
     * are read back by position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(getToken());
        parcel.writeString(getRefreshToken());
        parcel.writeInt(getExpiresIn());
    }
}

/*
 * Receives the user profile from the server JSON, and User's constructor then copies it field by
 * field. The title and birth date arrive as raw strings and are not checked here.
 */
package be.evletor.mivb.mobile.model.user.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserResponse {

    @Expose
    @SerializedName("USER_NAME")
    private String userName;
    @Expose
    @SerializedName("LAST_NAME")
    private String lastName;
    @Expose
    @SerializedName("EMAIL")
    private String email;
    @Expose
    @SerializedName("FIRST_NAME")
    private String firstName;
    @Expose
    @SerializedName("TITLE")
    private String title;
    @Expose
    @SerializedName("BIRTH_DATE")
    private String birthDate;
    @Expose
    @SerializedName("LANGUAGE")
    private String language;

    /**
     * Unlike the other fields, this one lacks Expose. A Gson built to require Expose therefore
     * ignores ISCONFIRMED, and the value stays true from the initializer; a plain Gson reads it
     * normally.
     */
    @SerializedName("ISCONFIRMED")
    private boolean confirmed = true;

    public String getBirthDate() {
        return birthDate;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastName() {
        return lastName;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isConfirmed() {
        return confirmed;
    }
}

/*
 * Holds a user profile in app form. It can be built from sign-up form values, from a server
 * UserResponse, or from a Parcel, and it is written back to a Parcel to pass between Android
 * components. The birth date stays a string throughout and is formatted and parsed with one shared
 * SimpleDateFormat. The nested Title enum ties each API key to a numeric position and a string
 * resource.
 */
package be.evletor.mivb.mobile.model.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.model.user.network.UserResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class User implements Parcelable {

    private final String userName;

    private final String firstName;

    private final String lastName;

    private final String email;

    /**
     * Kept as formatted text rather than a Date, so it passes through the Parcel and the server
     * response unchanged. getBirthDate parses it only when asked.
     */
    private final String birthDate;

    /**
     * "DEFAULT" survives only with the constructor that takes no title. Every other constructor
     * overwrites it, possibly with null from a Parcel or a response.
     */
    private String title = "DEFAULT";

    private final String language;

    private final boolean confirmed;

    /**
     * The quoted 'Z' is matched as a literal letter, not as a zone offset. Times are therefore
     * formatted and parsed in the formatter's default time zone.
     */
    private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);

    /**
     * value is both the SparseArray key and the index into resourceIds. Values must stay within 0
     * to count-1, or the static block throws ArrayIndexOutOfBoundsException while the enum
     * initializes.
     */
    public enum Title {
        Mister("MR", 0, R.string.signup_user_details_title_male),
        Mrs("MRS", 1, R.string.signup_user_details_title_female),
        Ms("MISS", 2, R.string.signup_user_details_title_miss);

        private static final SparseArray<Title> map;
        private static final int[] resourceIds;

        private final String titleApiKey;
        private final int value;
        private final int stringResource;

        Title(String titleApiKey, int value, int stringResource) {
            this.titleApiKey = titleApiKey;
            this.value = value;
            this.stringResource = stringResource;
        }

        static {
            // Runs after all constants exist and fills both lookups in one pass. With values 0, 1
            // and 2, resourceIds[1] holds the string resource of Mrs.
            map = new SparseArray<>();
            resourceIds = new int[Title.values().length];
            for (Title title : Title.values()) {
                map.put(title.value, title);
                resourceIds[title.value] = title.stringResource;
            }
        }

        /**
         * Returns the API key such as MR instead of the constant name. Any code that turns a Title
         * into a string therefore gets the server's code.
         */
        @Override
        public String toString() {
            return titleApiKey;
        }
    }

    public static final Creator<User> CREATOR = new Creator<User>() {

        @Override
        public User createFromParcel(Parcel parcel) {
            return new User(parcel);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Parses the stored text with the shared formatter. A null birthDate, or text that does not
     * fit the pattern, throws inside the try and yields null, so callers must handle a null Date.
     */
    public Date getBirthDate() {
        try {
            return format.parse(birthDate);
        } catch (Exception e) {
            return null;
        }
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the private Parcel constructor exactly, because Parcel values are
     * read back by position. confirmed travels as a single byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(getUserName());
        parcel.writeString(getFirstName());
        parcel.writeString(getLastName());
        parcel.writeString(getEmail());
        parcel.writeString(getTitle());
        parcel.writeString(birthDate);
        parcel.writeString(getLanguage());
        parcel.writeByte((byte) (confirmed ? 1 : 0));
    }

    /**
     * Formats birthDate at once, so a null Date throws here. Locally built users are always marked
     * confirmed.
     */
    public User(String userName, String firstName, String lastName, String email, Date birthDate, String title, String language) {
        this.userName = userName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.birthDate = format.format(birthDate);
        this.title = title;
        this.language = language;
        this.confirmed = true;
    }

    public User(String userName, String firstName, String lastName, String email, Date birthDate, String language) {
        this.userName = userName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.birthDate = format.format(birthDate);
        this.language = language;
        this.confirmed = true;
    }

    /**
     * Reads in the same order writeToParcel writes: user name, first name, last name, email,
     * title, birth date, language, then the confirmed byte. Any non-zero byte means true.
     */
    private User(Parcel parcel) {
        userName = parcel.readString();
        firstName = parcel.readString();
        lastName = parcel.readString();
        email = parcel.readString();
        title = parcel.readString();
        birthDate = parcel.readString();
        language = parcel.readString();
        confirmed = parcel.readByte() != 0;
    }

    /**
     * Copies the server values as given, keeping the birth date as the server's raw string. If
     * that string does not fit the pattern, getBirthDate later returns null.
     */
    public User(UserResponse userResponse) {
        userName = userResponse.getUserName();
        firstName = userResponse.getFirstName();
        lastName = userResponse.getLastName();
        email = userResponse.getEmail();
        title = userResponse.getTitle();
        birthDate = userResponse.getBirthDate();
        language = userResponse.getLanguage();
        confirmed = userResponse.isConfirmed();
    }
}

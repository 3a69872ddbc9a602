/*
 * Enumerates the library's error kinds, each pairing a numeric code with a readable description
 * that callers read through the two getters.
 */
package eu.zensarel.ticketingandroidlibrary.library.entities.shared;

import androidx.annotation.Keep;

@Keep
public enum ERROR {
    UNKNOWN_ERROR(1,"An unknown error occurred"),
    NETWORK_ERROR(5,"A network error occurred"),
    CREDENTIALS_ERROR(9, "Changing credentials is not allowed!"),
    CREDENTIALS_ERROR_URL_EMPTY(601, "The url is empty for selected environment"),


    CARD_NOT_INSTALLED(4400,"Card is not installed"),
    CARD_INVALIDATED_ERROR(4401,"Card is invalidated"),
    NO_VALIDATION_IN_EVENT_DATA(5000,"No validation found in event data"),
    API_ERROR(500,"An api error occurred"),
    TIMEOUT_ERROR(504,"A timeout error occurred");




    /**
     * Codes are distinct across constants but not in declaration order, so look an error up by its
     * value, not its ordinal.
     */
    private final int value;
    private final String description;

    ERROR(int value, String desc) {
        this.value = value;
        this.description = desc;
    }

    public String getDescription(){
        return description;
    }
    public int getValue(){ return value; }
}

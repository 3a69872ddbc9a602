/*
 * Immutable request body for linking a card. Gson writes each field marked with Expose under its
 * upper-case JSON key, and nests the home and delivery addresses as objects.
 */
package be.evletor.mivb.mobile.model.beltefen.network.request;

import be.evletor.mivb.mobile.model.beltefen.network.response.BeltefenAddressResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardLinkRequest {
    @Expose
    @SerializedName("HOME_ADDRESS")
    private final BeltefenAddressResponse homeAddress;

    @Expose
    @SerializedName("DELIVERY_ADDRESS")
    private final BeltefenAddressResponse deliveryAddress;

    @Expose
    @SerializedName("EMAIL")
    private final String email;

    @Expose
    @SerializedName("CARD_ID")
    private final String cardID;

    @Expose
    @SerializedName("LANGUAGE")
    private final String language;

    @Expose
    @SerializedName("CARD_TYPE")
    private final String cardType;

    @Expose
    @SerializedName("BIRTH_DATE")
    private final String birthDate;

    /**
     * Arguments are stored as given, with no checks or defaults. The addresses serialize through
     * BeltefenAddressResponse, whose country name is transient and has no Expose annotation, so
     * only its country code reaches the JSON.
     */
    public CardLinkRequest(BeltefenAddressResponse homeAddress, BeltefenAddressResponse deliveryAddress, String email, String cardID, String language, String cardType, String birthDate) {
        this.homeAddress = homeAddress;
        this.deliveryAddress = deliveryAddress;
        this.email = email;
        this.cardID = cardID;
        this.language = language;
        this.cardType = cardType;
        this.birthDate = birthDate;
    }
}

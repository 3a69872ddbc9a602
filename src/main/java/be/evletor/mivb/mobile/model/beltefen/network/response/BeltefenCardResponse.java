/*
 * Gson target for a card record from the server: customer identity, card and ticket details,
 * contracts, flags for upcoming expiry, and the home and delivery addresses. Fields are filled by
 * reflection and none is set in code. Absent JSON keys leave objects null, numbers 0 and booleans
 * false. Getters cover only part of the fields.
 */
package be.evletor.mivb.mobile.model.beltefen.network.response;

import be.evletor.mivb.mobile.model.beltefen.BeltefenCardIDResponse;
import be.evletor.mivb.mobile.model.beltefen.BeltefenContract;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BeltefenCardResponse {

    @Expose
    @SerializedName("BIRTHDAY")
    private String birthDay;

    /**
     * False when the key is missing from the JSON.
     */
    @Expose
    @SerializedName("CARD_EXPIRES_SOON")
    private boolean cardExpiresSoon;

    @Expose
    @SerializedName("CARD_ID")
    private String cardId;

    @Expose
    @SerializedName("CARD_TYPE")
    private String cardType;

    /**
     * Null when the response has no CONTRACTS key. getContracts returns this list itself, not a
     * copy.
     */
    @Expose
    @SerializedName("CONTRACTS")
    private List<BeltefenContract> contracts;

    @Expose
    @SerializedName("CUSTOMER_ID")
    private String customerId;

    /**
     * Deserialized as a nested BeltefenAddressResponse whose country name stays null, since that
     * field is transient.
     */
    @Expose
    @SerializedName("DELIVERY_ADDRESS")
    private BeltefenAddressResponse deliveryAdress;

    @Expose
    @SerializedName("EMAIL")
    private String email;

    @Expose
    @SerializedName("FIRST_NAME")
    private String firstName;

    @Expose
    @SerializedName("GENDER")
    private String gender;

    @Expose
    @SerializedName("HOME_ADDRESS")
    private BeltefenAddressResponse homeAdress;

    /**
     * Nested object mapped to BeltefenCardIDResponse, kept apart from the plain CARD_ID string.
     */
    @Expose
    @SerializedName("ID")
    private BeltefenCardIDResponse id;

    @Expose
    @SerializedName("IS_ACTIVE")
    private boolean isActive;

    @Expose
    @SerializedName("ISSUER")
    private String issuer;

    @Expose
    @SerializedName("LANGUAGE")
    private String language;

    @SerializedName("LAST_NAME")
    private String lastName;

    @Expose
    @SerializedName("PRODUCT_TYPE")
    private String productType;

    @Expose
    @SerializedName("SUBSCRIPTION_EXPIRES_SOON")
    private boolean subscriptionExpiresSoon;

    @Expose
    @SerializedName("TICKET_NAME")
    private String ticketName;

    @Expose
    @SerializedName("TICKET_SHORT_NAME")
    private String ticketShortName;

    /**
     * Numeric ticket type; 0 when the key is absent.
     */
    @Expose
    @SerializedName("TICKET_TYPE")
    private int ticketType;

    @Expose
    @SerializedName("VALID_TO")
    private String validTo;

    public String getBirthDay() {
        return birthDay;
    }

    public String getCardId() {
        return cardId;
    }


    public String getCardType() {
        return cardType;
    }

    /**
     * Callers should expect null here when the server sent no contracts.
     */
    public List<BeltefenContract> getContracts() {
        return contracts;
    }

    public String getCustomerId() {
        return customerId;
    }

    public BeltefenAddressResponse getDeliveryAdress() {
        return deliveryAdress;
    }

    public String getEmail(){
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public BeltefenAddressResponse getHomeAdress() {
        return homeAdress;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Among the boolean fields, only this one has a getter; cardExpiresSoon and isActive are read
     * from JSON but not exposed.
     */
    public boolean isSubscriptionExpiresSoon() {
        return subscriptionExpiresSoon;
    }
}

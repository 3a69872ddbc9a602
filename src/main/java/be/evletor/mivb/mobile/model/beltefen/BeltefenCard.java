/*
 * Holds one card holder's profile (names, email, ids, language, addresses, birth date, contracts)
 * for display and form binding. It can be built from a network BeltefenCardResponse, from a stored
 * BeltefenCardEntity, or rebuilt from a Parcel through CREATOR when passed between Android
 * components. Each path fills a different subset of fields, so whether a field is null can depend
 * on which constructor built the object. Extending BaseObservable lets data-bound views re-read
 * getters after notifyChange, which only setBirthDate triggers.
 */
package be.evletor.mivb.mobile.model.beltefen;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import be.evletor.mivb.mobile.database.entity.BeltefenCardEntity;
import be.evletor.mivb.mobile.model.beltefen.network.response.BeltefenAddressResponse;
import be.evletor.mivb.mobile.model.beltefen.network.response.BeltefenCardResponse;
import be.evletor.mivb.mobile.util.DateParser;

import java.util.Date;
import java.util.List;

public class BeltefenCard extends BaseObservable implements Parcelable {

    /**
     * Leaves every field null or false; values can then be set only through the four setters.
     */
    public BeltefenCard() { }


    private String firstName;
    private String lastName;
    private String email;
    private String cardId;
    private String customerId;
    private String language;
    /**
     * Addresses reuse the network response type, which must itself be Parcelable for writeToParcel
     * to write them.
     */
    private BeltefenAddressResponse homeAddress;
    private BeltefenAddressResponse deliveryAddress;

    private String emailConfirmation;
    private Date birthDate;
    /**
     * From a network response this and beltefenType hold the same value; from an entity they come
     * from separate getters and may differ.
     */
    private String cardType;
    private boolean subscriptionExpiresSoon;
    private List<BeltefenContract> contracts;
    private String issuer;
    private String beltefenType;

    /**
     * Reads back only the eight fields that writeToParcel writes, in the same order. Birth date,
     * contracts, card type, issuer, beltefen type, email confirmation and the expiry flag come back
     * as null or false after a parcel round trip.
     */
    private BeltefenCard(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
        cardId = in.readString();
        customerId = in.readString();
        language = in.readString();
        // Uses the address class's loader so the nested Parcelable type can be found when
        // unparceling.
        homeAddress = in.readParcelable(BeltefenAddressResponse.class.getClassLoader());
        deliveryAddress = in.readParcelable(BeltefenAddressResponse.class.getClassLoader());
    }



    /**
     * A null response leaves every field null or false. beltefenType and cardType both take
     * getCardType(). emailConfirmation is not set here.
     */
    public BeltefenCard(BeltefenCardResponse cardResponse){
        if (cardResponse != null) {
            firstName = cardResponse.getFirstName();
            lastName = cardResponse.getLastName();
            email = cardResponse.getEmail();
            // The raw birthday string is parsed into a Date here; getBirthDateApiFormatted turns
            // it back into the API string form.
            birthDate = DateParser.parseDate(cardResponse.getBirthDay());
            contracts = cardResponse.getContracts();
            beltefenType = cardResponse.getCardType();
            cardId = cardResponse.getCardId();
            customerId = cardResponse.getCustomerId();
            cardType = cardResponse.getCardType();
            issuer = cardResponse.getIssuer();
            language = cardResponse.getLanguage();
            homeAddress = cardResponse.getHomeAdress();
            deliveryAddress = cardResponse.getDeliveryAdress();
            subscriptionExpiresSoon = cardResponse.isSubscriptionExpiresSoon();
        }
    }


    /**
     * Restores a card from local storage. This path sets no home or delivery address, so both
     * getters return null for a card loaded this way. A null entity gives an empty card.
     */
    public BeltefenCard(BeltefenCardEntity entity) {
        if (entity != null) {
            cardId = entity.getCardId();
            firstName = entity.getFirstName();
            lastName = entity.getLastName();
            email = entity.getEmail();
            issuer = entity.getIssuer();
            cardType = entity.getCardType();
            emailConfirmation = entity.getEmailConfirmation();
            birthDate = entity.getBirthDate();
            customerId = entity.getCustomerId();
            language = entity.getLanguage();
            contracts = entity.getContracts();
            beltefenType = entity.getBeltefenType();
            subscriptionExpiresSoon = entity.isSubscriptionExpiresSoon();
        }
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public String getBirthDateApiFormatted() {
        return DateParser.formatApiDate(birthDate);
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardType() {
        return cardType;
    }

    public List<BeltefenContract> getContracts() {
        return contracts;
    }

    public String getCustomerId() {
        return customerId;
    }

    public BeltefenAddressResponse getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailConfirmation() {
        return emailConfirmation;
    }

    public String getFirstName() {
        return firstName;
    }

    public BeltefenAddressResponse getHomeAddress() {
        return homeAddress;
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

    public String getBeltefenType() {
        return beltefenType;
    }

    /**
     * Returns an empty string rather than null when no birth date is set; otherwise the format
     * comes from DateParser.formatDate.
     */
    public String getStringBirthDate() {
        return birthDate != null ? DateParser.formatDate(birthDate) : "";
    }

    public String getStringBirthDateEnglish() {
        return birthDate != null ? DateParser.formatDateEnglish(birthDate) : "";
    }

    public boolean isSubscriptionExpiresSoon() {
        return subscriptionExpiresSoon;
    }

    /**
     * The only setter that calls notifyChange, so observers refresh after a birth date edit;
     * changes to card id, email or email confirmation do not notify them.
     */
    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
        notifyChange();
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailConfirmation(String emailConfirmation) {
        this.emailConfirmation = emailConfirmation;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eight fields in a fixed order that the Parcel constructor reads back one for one;
     * adding or reordering a write here needs the same change there, or later values land in the
     * wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(cardId);
        dest.writeString(customerId);
        dest.writeString(language);
        dest.writeParcelable(homeAddress, flags);
        dest.writeParcelable(deliveryAddress, flags);
    }

    /**
     * Android's Parcelable contract looks up this static field by name to create instances and
     * arrays when unparceling.
     */
    public static final Creator<BeltefenCard> CREATOR = new Creator<BeltefenCard>() {
        @Override
        public BeltefenCard createFromParcel(Parcel in) {
            return new BeltefenCard(in);
        }

        @Override
        public BeltefenCard[] newArray(int size) {
            return new BeltefenCard[size];
        }
    };


}

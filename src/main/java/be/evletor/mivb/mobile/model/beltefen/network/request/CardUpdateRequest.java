/*
 * Immutable request body for updating a card's addresses, e-mail and language. Gson serializes it
 * under the same upper-case keys as CardLinkRequest, but it has no card id, card type or birth
 * date.
 */
package be.evletor.mivb.mobile.model.beltefen.network.request;

import be.evletor.mivb.mobile.model.beltefen.network.response.BeltefenAddressResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardUpdateRequest {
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
    @SerializedName("LANGUAGE")
    private final String language;

    /**
     * Values are stored as given, with no validation or defaults.
     */
    public CardUpdateRequest(BeltefenAddressResponse homeAddress, BeltefenAddressResponse deliveryAddress, String email, String language) {
        this.homeAddress = homeAddress;
        this.deliveryAddress = deliveryAddress;
        this.email = email;
        this.language = language;
    }
}

/*
 * Gson model of a card from an SDK response: number, provider, expiry date and contract list, held
 * in final fields and exposed through plain getters.
 */
package be.evletor.mivb.mobile.beltefen.data.remote;

import com.google.gson.annotations.SerializedName;

import java.time.LocalDate;
import java.util.List;

public final class BeltefenSdkResponse {
    public final static int $stable = 8;
    /**
     * Java names differ from the JSON keys: id holds card_number and issuer holds provider, so a
     * rename must keep these annotations.
     */
    @SerializedName("card_number")
    private final String id;

    @SerializedName("provider")
    private final String issuer;

    @SerializedName("card_expiry_date")
    private final LocalDate expirationDate;

    /**
     * Stays null when the key is absent from the JSON.
     */
    @SerializedName("contracts")
    private final List<ContractSDKResponse> contracts;

    public BeltefenSdkResponse(String id, String issuer, LocalDate expirationDate, List<ContractSDKResponse> contracts) {
        this.id = id;
        this.issuer = issuer;
        this.expirationDate = expirationDate;
        this.contracts = contracts;
    }

    public final List<ContractSDKResponse> getContracts() {
        return contracts;
    }

    public final LocalDate getExpirationDate() {
        return expirationDate;
    }

    public final String getId() {
        return id;
    }

    public final String getIssuer() {
        return issuer;
    }
}

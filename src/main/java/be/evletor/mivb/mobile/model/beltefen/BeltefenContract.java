/*
 * Gson model of one contract on a card, the element type of BeltefenCard.getContracts(). Most JSON
 * keys map to private fields with no getter; only status, the validity dates and the nested
 * product are readable. Sale and validity dates stay raw strings, so any date parsing or
 * comparison falls to the caller.
 */
package be.evletor.mivb.mobile.model.beltefen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeltefenContract {


    @Expose
    @SerializedName("CARD_ID")
    private String cardId;
    @Expose
    @SerializedName("VENDOR_ID")
    private int vendorId;
    @Expose
    @SerializedName("SALE_DATE")
    private String saleDate;
    @Expose
    @SerializedName("VALID_FROM")
    private String validFrom;
    @Expose
    @SerializedName("VALID_TO")
    private String validTo;
    @Expose
    @SerializedName("DELIVERY_DATETIME")
    private String deliveryDateTime;
    @Expose
    @SerializedName("IS_USED")
    private boolean isUsed;
    @Expose
    @SerializedName("ISSUER")
    private String issuer;
    /**
     * Gson fills this from the nested PRODUCT object; it is also readable through getProduct().
     */
    @Expose
    @SerializedName("PRODUCT")
    public MobibcardProduct product;
    @Expose
    @SerializedName("CONTRACT_STATUS")
    private String contractStatus;
    @Expose
    @SerializedName("VALIDITY_STATE")
    private boolean validityState;
    @Expose
    @SerializedName("SUBSCRIPTION_EXPIRES_SOON")
    private boolean subscriptionExpiresSoon;


    public String getContractStatus() {
        return contractStatus;
    }

    public MobibcardProduct getProduct() {
        return product;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidTo() {
        return validTo;
    }

}

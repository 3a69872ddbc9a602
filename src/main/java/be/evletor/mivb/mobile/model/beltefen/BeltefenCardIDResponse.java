/*
 * Gson model that maps four upper-case JSON keys of a card identification reply onto private
 * fields; it declares no accessors or methods.
 */
package be.evletor.mivb.mobile.model.beltefen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeltefenCardIDResponse {


    @Expose
    @SerializedName("ISSUER")
    private String issuer;
    @Expose
    @SerializedName("TARIF_NAMEREF")
    private String tarifNameReF;
    @Expose
    @SerializedName("OPERATOR_MAP")
    private int operatorMap;
    @Expose
    @SerializedName("MULTI_MODAL")
    private boolean multiModal;

}

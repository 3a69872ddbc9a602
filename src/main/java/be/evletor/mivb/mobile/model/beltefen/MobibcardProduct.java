/*
 * Gson model of the product behind a contract, filled from a contract's PRODUCT object; of its
 * five JSON fields only the ticket name and subscription flag have accessors.
 */
package be.evletor.mivb.mobile.model.beltefen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobibcardProduct {



@Expose
@SerializedName("TICKET_NAME")
private String ticketName;
@Expose
@SerializedName("IS_SUBSCRIPTION")
private boolean isSubscription;
@Expose
@SerializedName("COMMERCIAL_INFO")
private String commercialInfo;
@Expose
@SerializedName("FAM_TICKETS")
private int famTickets;
@Expose
@SerializedName("DUR_TICKETS")
private int durTickets;


    public String getTicketName() {
        return ticketName;
    }

    public boolean isSubscription() {
        return isSubscription;
    }
}

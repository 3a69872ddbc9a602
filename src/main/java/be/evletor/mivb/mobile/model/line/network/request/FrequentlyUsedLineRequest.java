/*
 * Gson request body carrying only a line id, serialised under the LINE_ID key.
 */
package be.evletor.mivb.mobile.model.line.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FrequentlyUsedLineRequest {
    @SerializedName("LINE_ID")
    @Expose
    private final String lineId;

    public FrequentlyUsedLineRequest(String lineId){
        this.lineId = lineId;
    }
}

/*
 * Gson-serialisable direction holding a name and id under the JSON keys NAME and ID, copied from a
 * DepartureDirectionResponse.
 */
package be.evletor.mivb.mobile.model.departure.network;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DepartureDirectionRequest {
    @SerializedName("NAME")
    @Expose
    private String name;

    @SerializedName("ID")
    @Expose
    private String id;

    @Keep
    public DepartureDirectionRequest() {
    }

    public DepartureDirectionRequest(DepartureDirectionResponse response) {
        this.id = response.getId();
        this.name = response.getName();
    }

}

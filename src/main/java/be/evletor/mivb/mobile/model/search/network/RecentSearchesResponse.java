/*
 * Gson model for the recent-searches reply, holding two PlaceResponse lists under the
 * TOP-RECENT-SEARCHES and RECENT-SEARCHES keys. Either getter returns null when its key is absent,
 * and RecentSearches maps both lists into Place lists.
 */
package be.evletor.mivb.mobile.model.search.network;

import be.evletor.mivb.mobile.model.place.network.PlaceResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecentSearchesResponse {
    @SerializedName("TOP-RECENT-SEARCHES")
    @Expose
    private List<PlaceResponse> topRecentSearches = null;
    @SerializedName("RECENT-SEARCHES")
    @Expose
    private List<PlaceResponse> recentSearches = null;

    public List<PlaceResponse> getTopRecentSearches() {
        return topRecentSearches;
    }

    public List<PlaceResponse> getRecentSearches() {
        return recentSearches;
    }
}

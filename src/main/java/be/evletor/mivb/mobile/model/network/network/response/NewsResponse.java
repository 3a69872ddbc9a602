/*
 * Holds one news item read by Gson from upper-case JSON keys and exposes its title and URL for
 * News to copy.
 */
package be.evletor.mivb.mobile.model.network.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsResponse {

    @Expose
    @SerializedName("CONTENT")
    private String content;

    @Expose
    @SerializedName("TITLE")
    private String title;

    @Expose
    @SerializedName("URL")
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}

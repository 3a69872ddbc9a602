/*
 * Copies the title and URL out of a NewsResponse into final fields. A null response throws
 * NullPointerException in the constructor.
 */
package be.evletor.mivb.mobile.model.network;

import be.evletor.mivb.mobile.model.network.network.response.NewsResponse;

public class News {

    private final String title;
    private final String url;

    public News(final NewsResponse response) {
        title = response.getTitle();
        url = response.getUrl();
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}

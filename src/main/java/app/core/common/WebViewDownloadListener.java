/*
 * Handles a WebView download by opening its URL in another app through an ACTION_VIEW intent
 * instead of downloading it in-app. The user agent, content disposition, MIME type and length are
 * ignored.
 */
package app.core.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import be.evletor.mivb.mobile.common.WebViewFragment;

public final class WebViewDownloadListener implements DownloadListener {

    public final WebViewFragment fragment;

    public WebViewDownloadListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        final Context context = fragment.getContext();
        // The context is null once the fragment is detached. When resolveActivity returns null, no
        // app handles the URL and starting the intent would throw ActivityNotFoundException, so in
        // either case the download is silently dropped.
        if(context != null && intent.resolveActivity(context.getPackageManager()) != null) {
            fragment.startActivity(intent);
        }
    }
}

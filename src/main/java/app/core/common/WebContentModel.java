package app.core.common;

import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModel;

/**
 * State of the web page screen (WebViewFragment, layout fragment_webview): the page its WebView loads,
 * the client that handles the page's navigation and whether the page may run JavaScript.
 */
public class WebContentModel extends ViewModel {
    public String url;
    public WebViewClient webViewClient;
    public boolean javaScriptEnabled;
}

package app.core.common

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the web page screen (WebViewFragment, layout fragment_webview): the page its WebView loads,
 * the client that follows the page's navigation, whether the page may run JavaScript, and the events
 * the screen reacts to.
 */
class WebContentModel : ViewModel() {
    @JvmField var url: String? = null
    @JvmField var webViewClient: WebViewClient? = null
    @JvmField var javaScriptEnabled = false

    /** The page shown is the payment provider's (loaded with checkIngenicoUrl). */
    var isPaymentPage = false

    /** The payment page came back to the app's return address: leaving needs no "cancelled" result. */
    var returnCancelled = false

    /** Leave the page (the payment came back to the app). */
    val leavePageEvent = SingleLiveEvent<Unit>()
    /** The page asks for the camera. */
    val cameraRequestEvent = SingleLiveEvent<Unit>()
    /** The page asks for a social-network login. */
    val socialLoginRequestEvent = SingleLiveEvent<Unit>()
    /** Whether the page's certificate was accepted (false: it was refused). */
    val certificateAccepted = MutableLiveData<Boolean>()
    /** The page's certificate has expired. */
    val certificateExpiredEvent = SingleLiveEvent<Unit>()

    fun loadUrl(url: String, disableHeaderAndFooter: Boolean, title: String? = null, checkIngenicoUrl: Boolean) {
        this.url = url
        isPaymentPage = checkIngenicoUrl
        javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val next = request.url.toString()
                if (isPaymentPage && next.startsWith(PAYMENT_RETURN_URL)) {
                    returnCancelled = true
                    leavePageEvent.value = Unit
                    return true
                }
                return false
            }

            override fun onPageFinished(view: WebView, url: String?) {
                // The app shows its own bar: the site's header and footer are hidden when asked.
                if (disableHeaderAndFooter) view.evaluateJavascript(HIDE_HEADER_AND_FOOTER, null)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                handler.cancel()
                if (error.primaryError == SslError.SSL_EXPIRED) certificateExpiredEvent.value = Unit else certificateAccepted.value = false
            }
        }
    }

    companion object {
        /** The return address the order request gives the payment provider (GalvinorRepositoryImpl). */
        const val PAYMENT_RETURN_URL = "exampleapp://galvinor/order"
        const val HIDE_HEADER_AND_FOOTER =
            "document.querySelectorAll('header,footer').forEach(function(e){e.style.display='none';});"
    }
}

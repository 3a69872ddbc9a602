package app.remote

import android.content.Context
import be.evletor.mivb.mobile.ApplicationController
import java.net.HttpURLConnection.HTTP_UNAVAILABLE
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A network interceptor that notifies the application when the backend answers
 * with HTTP 503 Service Unavailable.
 */
class ServiceUnavailableInterceptor(val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // A 503 response is still returned unchanged. The event is only a side effect, and it is
        // skipped when context is not an ApplicationController.
        if (response.code == HTTP_UNAVAILABLE) {
            (context as? ApplicationController)?.serviceUnavailableEvent?.emitEvent(null)
        }
        return response
    }

}

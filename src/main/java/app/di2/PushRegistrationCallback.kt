package app.di2

import android.util.Log
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Logs the outcome of registering the push token [token] with the backend (REST id-25). */
class PushRegistrationCallback(private val token: String) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        Log.d("PushRegistration", "token ${token.take(8)}… registered: HTTP ${response.code()}")
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Log.w("PushRegistration", "token registration failed", t)
    }
}

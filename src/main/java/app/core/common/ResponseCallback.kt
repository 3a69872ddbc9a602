/*
 * A Retrofit callback that turns each call's outcome into onSuccess with the body or onError with
 * an ApiError, and reports nothing for cancelled calls. Transport failures become ApiError(0,
 * null) carrying the throwable's message. Non-success responses have their error body parsed from
 * JSON by Gson. A parse failure becomes ApiError(-1, null) with the exception's message.
 */
package app.core.common

import android.text.TextUtils
import app.api.ApiError
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class ResponseCallback:Callback<Any>{
    override fun onFailure(call: Call<Any>, t: Throwable) {
        if (call.isCanceled) return
        var e: Exception? = Exception(t.message)
        val error = ApiError(0, null)
        error.message = e?.message
        onError(error)
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (call.isCanceled) return
        if (response.isSuccessful) {
            onSuccess(response.body())
        } else {
            // With no error body, onError receives null.
            var error: ApiError? = null
            val apiErrorDataConverter = Gson()
            try {
                if (response.errorBody() != null) {
                    error = apiErrorDataConverter.fromJson(
                        response.errorBody()!!.charStream(),
                        ApiError::class.java
                    );
                    response.code()
                    // If Gson returns null, for example for an empty body, the !! throws and the
                    // catch turns it into the -1 error.
                    if (!TextUtils.isEmpty(error!!.description) && TextUtils.isEmpty(error.title)) {
                    }
                }
            } catch (e: Exception) {
                error = ApiError(-1, null)
                error.message = e.message
            }
            onError(error)
        }

    }

    abstract fun  onError(error: ApiError?)
    abstract fun  onSuccess(success: Any?)
}

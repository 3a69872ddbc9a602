package network

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.common.StatusResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One backend call observed as LiveData<StatusResult>: LOADING, then SUCCESS with the mapped body
 * or FAILURE with the error text, delivered on callbackHandler(). The call starts when asLiveData
 * is first read; refresh() runs it again. handler is the one the request was made with.
 */
abstract class RefreshableView(val handler: Handler?) {
    private val results = MutableLiveData<StatusResult>()

    abstract fun createCall(): Call<*>

    abstract fun mapResponse(obj: Any?): Any

    abstract fun callbackHandler(): Handler

    val asLiveData: LiveData<StatusResult> by lazy { refresh(); results }

    fun refresh() {
        results.postValue(StatusResult.loading(null))
        @Suppress("UNCHECKED_CAST")
        (createCall() as Call<Any?>).enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) = deliver {
                if (response.isSuccessful) StatusResult.success(mapResponse(response.body()))
                else StatusResult.error(null, response.message())
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) = deliver { StatusResult.error(null, t.message) }
        })
    }

    private fun deliver(result: () -> StatusResult) {
        callbackHandler().post { results.value = result() }
    }
}

package stubs.backend

import app.core.common.UrlReplacingInterceptor
import java.util.regex.Pattern
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Test helper: Retrofit on this backend stand-in as the app's client reaches it ("id-N" paths, the token sent). */
fun Backend.retrofit(token: String, baseUrl: String = url): Retrofit = Retrofit.Builder().baseUrl(baseUrl)
    .client(OkHttpClient.Builder().addInterceptor(UrlReplacingInterceptor(Pattern.compile("\\bid-\\d+")))
        .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", token).build()) }.build())
    .addConverterFactory(GsonConverterFactory.create()).build()

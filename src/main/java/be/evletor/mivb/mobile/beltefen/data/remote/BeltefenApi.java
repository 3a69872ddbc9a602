/*
 * Declares the Retrofit calls for linking, listing, removing and typing Beltefen cards. Each wraps
 * its body in Response, so a non-2xx status comes back as a value the caller inspects rather than
 * as a thrown exception.
 */
package be.evletor.mivb.mobile.beltefen.data.remote;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit endpoints for Beltefen cards. Each method is a suspend function, so the Continuation
 * argument is supplied by the coroutine machinery.
 */
public interface BeltefenApi {

    /**
     * The body is sent with an explicit JSON content type header.
     */
    @Headers("Content-Type: application/json")
    @POST("id-32")
    Object linkCard(@Body BeltefenRequest body, Continuation<? super Response<ResponseBody>> continuation);

    @GET("id-28")
    Object getCards(Continuation<? super Response<List<BeltefenResponse>>> continuation);

    /**
     * With encoded = true the card number goes into the path exactly as given, without
     * percent-encoding.
     */
    @DELETE("id-29/{cardNumber}")
    Object deleteCard(@Path(value = "cardNumber", encoded = true) String cardNumber, Continuation<? super Response<ResponseBody>> continuation);

    @GET("id-64/{beltefenNumber}")
    Object getType(@Path(value = "beltefenNumber", encoded = true) String beltefenNumber, Continuation<? super Response<BeltefenTypeResponse>> continuation);
}

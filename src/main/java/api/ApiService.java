/*
 * Declares three Retrofit GET calls, written as Kotlin suspend functions that take a Continuation;
 * each call yields a Response that wraps a list of line, favorite-line-detail or news responses.
 */
package api;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;

public interface ApiService {
    @GET("id-66")
    Object fetchLines(Continuation<? super Response<List<LineResponse>>> $completion);

    @GET("id-65")
    Object fetchFavoriteLineDetails(Continuation<? super Response<List<FavoriteLineDetailResponse>>> $completion);

    @GET("id-36")
    Object fetchNews(Continuation<? super Response<List<NewsResponse>>> $completion);
}

/*
 * Declares the account endpoints as a Retrofit interface of Kotlin suspend functions. Each method
 * takes a Continuation and returns Object, so Kotlin callers use them as suspend calls, while Java
 * callers must pass the continuation themselves. Every result is wrapped in Response, so callers
 * read the status code and body themselves instead of getting exceptions for HTTP error codes.
 * Several paths are shared, and the HTTP verb alone picks the operation.
 */
package app.account.user;

import java.util.List;

import app.core.common.MailUpdate;

import auth.FacebookToken;
import auth.LoginCredentials;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import signup.SignupRequest;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * Retrofit builds the implementation from these annotations. The paths have no leading slash, so
 * they resolve relative to the base URL's path.
 */
public interface ItineraryApi {
    /**
     * Shares the id-10 path with fetchAttributes; only the HTTP method tells them apart.
     */
    @PUT("id-10")
    Object updatePreferences(
            @Body List<PreferenceEntry> body,
            Continuation<? super Response<ResponseBody>> $completion);

    /**
     * Returns List<UserAttribute>, which is the input type of
     * ItineraryPreferenceMapper.buildPreferences.
     */
    @GET("id-10")
    Object fetchAttributes(
            Continuation<? super Response<List<UserAttribute>>> $completion);

    @Headers("Content-Type: application/json")
    @PUT("id-19")
    Object resetPassword(
            @Body PasswordResetRequest body,
            Continuation<? super Response<ResponseBody>> $completion);

    /**
     * Both login calls return TokenResponse; they differ only in body type and path.
     */
    @Headers("Content-Type: application/json")
    @POST("id-17")
    Object loginWithFacebook(
            @Body FacebookToken body,
            Continuation<? super Response<TokenResponse>> $completion);

    @GET("id-58")
    Object fetchUser(
            Continuation<? super Response<UserResponse>> $completion);

    @Headers("Content-Type: application/json")
    @POST("id-16")
    Object logIn(
            @Body LoginCredentials body,
            Continuation<? super Response<TokenResponse>> $completion);

    @Headers("Content-Type: application/json")
    @POST("id-18")
    Object deleteSession(
            Continuation<? super Response<ResponseBody>> $completion);

    @POST("id-47")
    Object requestMailVerification(
            Continuation<? super Response<ResponseBody>> $completion);

    /**
     * Same path as fetchUser; POST here, GET there.
     */
    @POST("id-58")
    Object signUp(
            @Body SignupRequest body,
            Continuation<? super Response<ResponseBody>> $completion);

    @DELETE("id-20")
    Object deleteUser(
            Continuation<? super Response<ResponseBody>> $completion);

    /**
     * The body is a MailUpdate, and the id-59 path is used only by this method.
     */
    @PUT("id-59")
    Object requestMailUpdate(
            @Body MailUpdate body,
            Continuation<? super Response<ResponseBody>> $completion);

    /**
     * Same path as deleteUser; PUT here, DELETE there.
     */
    @PUT("id-20")
    Object updateUser(
            @Body UserSettings body,
            Continuation<? super Response<UserResponse>> $completion);
}

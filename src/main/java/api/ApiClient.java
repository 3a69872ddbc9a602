package api;

import retrofit2.Retrofit;

/** The card reader server's Retrofit client, made once by NfcTagReader and then reused. */
public final class ApiClient {
    public static Retrofit retrofit;

    private ApiClient() {
    }
}

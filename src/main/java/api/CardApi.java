package api;

import com.google.gson.JsonObject;
import com.nfclibrary.model.request.CardRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The card reader server: decodes what was read from a card; the reply carries card.card_number. */
public interface CardApi {
    @POST("card")
    Call<JsonObject> sendCard(@Body CardRequest request);
}

package nfc;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nfclibrary.utils.MessageNFC;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The card reader server's reply to a scanned card, handed to the NFC presenter. (Cut down to the
 * branch the app uses: the other interfaces of this merged class served library internals.)
 */
public class ResponseHandler implements Callback {

    public NfcState state;

    public ResponseHandler(NfcState state) {
        this.state = state;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        t.printStackTrace();
        state.presenter.handleNfcError(MessageNFC.FAILED_SERVER_READ);
    }

    @Override
    public void onResponse(Call call, Response response) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        String json = gson.toJson((JsonElement) response.body());

        // Retrofit gives a null body for non-2xx replies, so those fall through to
        // CANNOT_READ_CARD.
        if (response.body() != null && ((JsonObject) response.body()).get("card") != null
                && ((JsonObject) response.body()).get("card").isJsonObject()
                && ((JsonObject) response.body()).get("card").getAsJsonObject().get("card_number") != null
                && !((JsonObject) response.body()).get("card").getAsJsonObject().get("card_number").isJsonNull()) {
            String cardNumber = ((JsonObject) response.body()).get("card").getAsJsonObject().get("card_number").getAsString();
            state.presenter.handleCardResponse(json, cardNumber);
            return;
        }
        state.presenter.handleNfcError(MessageNFC.CANNOT_READ_CARD);
    }

    public ResponseHandler() {
    }
}

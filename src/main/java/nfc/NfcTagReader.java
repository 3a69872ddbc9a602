/*
 * Handles each NFC tag the adapter reports. The card is read, every field is hex-encoded into a
 * CardRequest, and the request is sent to the card reader server through a lazily built Retrofit
 * client. ResponseHandler then passes the server's answer to the presenter. A read failure goes to
 * the presenter as CANNOT_READ_CARD, and no request is sent. Either way, reader mode is then
 * turned off on the stored activity, so a new scan needs reader mode enabled again.
 */
package nfc;

import android.app.Activity;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

import be.evletor.mivb.mobile.MainActivity;

import com.google.gson.JsonObject;
import com.nfclibrary.model.request.CardRequest;
import com.nfclibrary.model.request.CardRequestData;
import com.nfclibrary.utils.MessageNFC;

import java.util.ArrayList;
import java.util.logging.Level;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import cardreader.CardData;
import cardreader.NfcCardReader;
import api.ApiClient;
import api.CardApi;
import encoding.Hex;

public final class NfcTagReader implements NfcAdapter.ReaderCallback {

    public final NfcState state;
    public final Activity activity;

    public NfcTagReader(NfcState state, MainActivity activity) {
        this.state = state;
        this.activity = activity;
    }

    @Override
    public void onTagDiscovered(Tag tag) {
        NfcCardReader nfcCardReader = new NfcCardReader(tag);
        CardData scannedCard = null;

        try {
            scannedCard = nfcCardReader.read();
            // Any exception from reading or from this log line lands in the catch below.
            state.logger.log(Level.INFO, Hex.encode(scannedCard.cardId));
        } catch (Exception e) {
            e.printStackTrace();
            state.presenter.handleNfcError(MessageNFC.CANNOT_READ_CARD);
            // Clearing it matters when read succeeded but the log line failed, because the request
            // below is built only from a non-null card.
            scannedCard = null;
        }

        if (scannedCard != null) {
            CardRequest cardRequest = new CardRequest();
            CardRequestData data = new CardRequestData();
            data.setCardId(Hex.encode(scannedCard.cardId));
            data.setChipInfo(Hex.encode(scannedCard.chipInfo));
            data.setEnvironment(Hex.encode(scannedCard.environment));
            data.setHolder(Hex.encode(scannedCard.holder));

            // Each byte array in atrs, responses and legacyPinApduTransmits becomes one hex string
            // in the same order; an empty array yields an empty list.
            ArrayList<String> atrList = new ArrayList<>();
            for (int i = 0; i < scannedCard.atrs.length; i++) {
                atrList.add(Hex.encode(scannedCard.atrs[i]));
            }
            data.setAtrs(atrList);

            ArrayList<String> responseList = new ArrayList<>();
            for (int i = 0; i < scannedCard.responses.length; i++) {
                responseList.add(Hex.encode(scannedCard.responses[i]));
            }
            data.setResponses(responseList);

            ArrayList<String> legacyPinApduTransmitList = new ArrayList<>();
            for (int i = 0; i < scannedCard.legacyPinApduTransmits.length; i++) {
                legacyPinApduTransmitList.add(Hex.encode(scannedCard.legacyPinApduTransmits[i]));
            }
            data.setLegacyPinApduTransmits(legacyPinApduTransmitList);
            cardRequest.setData(data);

            // Retrofit client is created once and reused; the cardreader.url system property points
            // it elsewhere (the tests' stand-in)
            if (ApiClient.retrofit == null) {
                // The client lives in the static ApiClient.retrofit, so the base URL is fixed by
                // whichever call builds it first, and later property changes have no effect.
                ApiClient.retrofit = new Retrofit.Builder().baseUrl(System.getProperty("cardreader.url", "https://cardsdk.example/dev/api/"))
                        .addConverterFactory(GsonConverterFactory.create()).build();
            }
            CardApi api = ApiClient.retrofit.create(CardApi.class);
            Call<JsonObject> call = api.sendCard(cardRequest);
            // enqueue returns at once; the server's reply or failure reaches the presenter later
            // and asynchronously, through ResponseHandler.
            call.enqueue(new ResponseHandler(state));
        }

        // Reader mode is disabled after every tag, whether or not it was read, but only when an
        // adapter has been stored in the state.
        NfcAdapter nfcAdapter = state.adapter;
        if (nfcAdapter != null)
            nfcAdapter.disableReaderMode(activity);
    }

}

// Stand-in for com.nfclibrary.model.request.CardRequest of the private NFC card library (not on any
// registry): the body posted to the card reader server, {"data": CardRequestData}.
package com.nfclibrary.model.request;

public class CardRequest {
    private CardRequestData data;

    public CardRequestData getData() { return data; }
    public void setData(CardRequestData data) { this.data = data; }
}

// Stand-in for com.nfclibrary.model.request.CardRequestData of the private NFC card library (not on
// any registry): what was read from the card, each field hex-encoded, as the card reader server takes it.
package com.nfclibrary.model.request;

import java.util.List;

public class CardRequestData {
    private String cardId;
    private String chipInfo;
    private String environment;
    private String holder;
    private List<String> atrs;
    private List<String> responses;
    private List<String> legacyPinApduTransmits;

    public String getCardId() { return cardId; }
    public void setCardId(String cardId) { this.cardId = cardId; }
    public String getChipInfo() { return chipInfo; }
    public void setChipInfo(String chipInfo) { this.chipInfo = chipInfo; }
    public String getEnvironment() { return environment; }
    public void setEnvironment(String environment) { this.environment = environment; }
    public String getHolder() { return holder; }
    public void setHolder(String holder) { this.holder = holder; }
    public List<String> getAtrs() { return atrs; }
    public void setAtrs(List<String> atrs) { this.atrs = atrs; }
    public List<String> getResponses() { return responses; }
    public void setResponses(List<String> responses) { this.responses = responses; }
    public List<String> getLegacyPinApduTransmits() { return legacyPinApduTransmits; }
    public void setLegacyPinApduTransmits(List<String> legacyPinApduTransmits) { this.legacyPinApduTransmits = legacyPinApduTransmits; }
}

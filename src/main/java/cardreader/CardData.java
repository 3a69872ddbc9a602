package cardreader;

/** What NfcCardReader read from a transport card, raw; NfcTagReader sends it hex-encoded. */
public final class CardData {
    public byte[] cardId;
    public byte[] chipInfo;
    public byte[] environment;
    public byte[] holder;
    public byte[][] atrs;
    public byte[][] responses;
    public byte[][] legacyPinApduTransmits;
}

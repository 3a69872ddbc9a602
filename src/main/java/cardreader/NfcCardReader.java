package cardreader;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import java.io.IOException;
import java.util.Arrays;

/**
 * Reads a transport card (ISO 14443-4) over IsoDep: its id and answer to select, then the ticketing
 * application's environment/holder record and its contract and event records. The card reader
 * server decodes them; nothing is interpreted here.
 */
public final class NfcCardReader {
    /** SELECT by name of the card's ticketing application ("1TIC.ICA"). */
    static final byte[] SELECT_APPLICATION = {0x00, (byte) 0xA4, 0x04, 0x00, 0x08,
            0x31, 0x54, 0x49, 0x43, 0x2E, 0x49, 0x43, 0x41, 0x00};
    /** READ RECORD 1 of the environment/holder file (SFI 07). */
    static final byte[] READ_ENVIRONMENT = {0x00, (byte) 0xB2, 0x01, 0x3C, 0x00};
    /** READ RECORD 2 of the same file: the holder part. */
    static final byte[] READ_HOLDER = {0x00, (byte) 0xB2, 0x02, 0x3C, 0x00};
    /** READ RECORD 1 of the contracts (SFI 09) and events (SFI 08) files. */
    static final byte[][] READ_RECORDS = {
            {0x00, (byte) 0xB2, 0x01, 0x4C, 0x00},
            {0x00, (byte) 0xB2, 0x01, 0x44, 0x00},
    };

    private final Tag tag;

    public NfcCardReader(Tag tag) {
        this.tag = tag;
    }

    /** Throws when the tag is no IsoDep card, is lost, or refuses a command (status word not 90 00). */
    public CardData read() throws IOException {
        IsoDep isoDep = IsoDep.get(tag);
        if (isoDep == null) {
            throw new IOException("not an ISO 14443-4 card");
        }
        isoDep.connect();
        try {
            CardData data = new CardData();
            data.cardId = tag.getId();
            byte[] select = command(isoDep, SELECT_APPLICATION);
            // NfcA cards answer with historical bytes, NfcB cards with a higher-layer response
            data.chipInfo = isoDep.getHistoricalBytes() != null ? isoDep.getHistoricalBytes()
                    : isoDep.getHiLayerResponse() != null ? isoDep.getHiLayerResponse() : new byte[0];
            data.atrs = new byte[][]{select};
            data.environment = command(isoDep, READ_ENVIRONMENT);
            data.holder = command(isoDep, READ_HOLDER);
            data.responses = new byte[READ_RECORDS.length][];
            for (int i = 0; i < READ_RECORDS.length; i++) {
                data.responses[i] = command(isoDep, READ_RECORDS[i]);
            }
            data.legacyPinApduTransmits = new byte[0][];
            return data;
        } finally {
            isoDep.close();
        }
    }

    private static byte[] command(IsoDep isoDep, byte[] apdu) throws IOException {
        byte[] reply = isoDep.transceive(apdu);
        int n = reply == null ? 0 : reply.length;
        if (n < 2 || reply[n - 2] != (byte) 0x90 || reply[n - 1] != 0x00) {
            throw new IOException("card refused the command");
        }
        return Arrays.copyOf(reply, n - 2);
    }
}

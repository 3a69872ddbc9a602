package operators

/**
 * Transport operator a holder profile number belongs to (ranges of the hexadecimal profile number,
 * see HolderProfile); the profile encoders store the parsed number in [code] before writing it.
 */
enum class TransportOperator {
    STIB_MVIB, SNCB_NMBS, DeLijn, TEC_SRWT, STIB_MIVB, RFU, INTEROPERABLE, UNDEFINED;

    var code: Int = 0
}

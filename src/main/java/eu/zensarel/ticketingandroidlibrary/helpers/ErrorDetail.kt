package eu.zensarel.ticketingandroidlibrary.helpers

/**
 * Reason of a refused validation, recorded as the event result of the attempt (TicketValidation).
 * UNKNOWN_PRODUCT is the code SDKService records for a tariff it cannot find; the library gives no
 * code for the other reasons, so they are numbered here apart from the codes SDKService uses
 * (5, 62, 109, 130).
 */
enum class ErrorDetail(val code: String) {
    UNKNOWN_PRODUCT("62"),
    GLOBAL_UNKNOWN_ERROR("200"),
    INCORRECT_CODE_QR("201"),
    INCORRECT_CONTRACT("202"),
    INCORRECT_CONTRACT_PRIORITY("203"),
    TOO_MANY_PASSENGERS("204"),
    TARIFF_EXPIRED("205"),
    UNAUTHORIZED_ZONE("206"),
    LINE_NOT_ALLOWED("207"),
    DDV_FAILED("208"),
    DEV_FAILED("209"),
    /** The event result of an accepted validation. */
    SUCCESS("0")
}

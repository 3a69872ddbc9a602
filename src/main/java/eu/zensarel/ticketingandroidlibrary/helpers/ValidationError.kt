package eu.zensarel.ticketingandroidlibrary.helpers

/**
 * Error codes a validation run reports to the caller (ErrorResponseFactory.fromCode). Codes 12
 * (no contract with the serial number) and 27 (tariff not found) are the ones SDKService reports
 * for the same cases; the library gives no code for the others, so they are numbered here outside
 * the codes the library already uses.
 */
enum class ValidationError(val code: Int) {
    VALIDATION_INCORRECT_CONTRACT_NUMBER(12),
    VALIDATION_TARIFF_INCORRECT(27),
    VALIDATION_GLOBAL_UNKNOWN_ERROR(700),
    VALIDATION_QR_CODE_INCORRECT(701),
    VALIDATION_INCORRECT_CONTRACT_PRIORITY(702),
    VALIDATION_TOO_MANY_PASSENGERS(703),
    VALIDATION_NEED_INTERNET_CONNECTION(704),
    VALIDATION_EXPIRED_TARIFF(705),
    VALIDATION_UNAUTORIZED_ZONE(706),
    VALIDATION_UNAUTORIZED_LINE(707),
    VALIDATION_DDV_FAILED(708),
    VALIDATION_DEV_FAILED(709)
}

package eu.zensarel.ticketingandroidlibrary.validation

/** How a ticket is validated: by the device itself, or by scanning the validator's QR code. */
enum class ValidationMode {
    AUTOVALIDATION_MODE,
    QRCODE_MODE
}

package eu.zensarel.ticketingandroidlibrary.ticketcode

import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse

/**
 * Outcome of TicketCodeGenerator.generateCode: SUCCESS carries the generated inspection code in
 * [value], ERROR the reason in [error]. The generator sets the field on the shared constant it
 * returns.
 */
enum class InspectionResult {
    SUCCESS, ERROR;

    var value: String? = null
    var error: ErrorResponse? = null
}
